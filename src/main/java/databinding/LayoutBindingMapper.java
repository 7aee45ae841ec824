package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Hands DataBindingUtil the bindings of the bottom-sheet paywall: its own layout, whose binding
 * class stands in this package, and its carousel item (item_pw_avatar); and that of the permission
 * screen's transparent layout (request_transparent_layout); the trim, crop and quick-editor screens'
 * layouts as the app's mapper binds them (that mapper answers null for them here). The app's generated
 * mapper is asked first and answers for every other layout once it builds.
 */
public class LayoutBindingMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.paywall_popup_dialog) {
            return PaywallPopupDialogBinding.bind(view);
        }
        if (layoutId == R.layout.item_pw_avatar) {
            return new app.ui.binding.FrameBinding3(view);
        }
        if (layoutId == R.layout.request_transparent_layout) {
            return RootLayoutBinding.bind(view);
        }
        if (layoutId == R.layout.activity_trim_video) {
            return new app.ui.binding.VideoTrimBinding2(view);
        }
        if (layoutId == R.layout.activity_trim_crop_video) {
            return new app.ui.binding.TrimScreenBinding(view);
        }
        if (layoutId == R.layout.activity_video_crop) {
            // As the app's mapper binds it: slot 1 is the included exporting panel.
            Object[] b = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 22, null, app.ui.binding.CropVideoBinding.viewIdToIndex);
            app.ui.binding.CropVideoBinding binding = new app.ui.binding.CropVideoBinding(null, view,
                    (androidx.appcompat.widget.AppCompatImageView) b[18], (androidx.appcompat.widget.AppCompatImageView) b[16],
                    (androidx.appcompat.widget.AppCompatImageView) b[19], (androidx.appcompat.widget.AppCompatImageView) b[15],
                    (androidx.appcompat.widget.AppCompatTextView) b[17], (androidx.appcompat.widget.AppCompatImageView) b[12],
                    (androidx.appcompat.widget.AppCompatImageView) b[3], overlay.OverlayControls.bind((View) b[1]),
                    (android.widget.RelativeLayout) b[20], (View) b[2],
                    (com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView) b[8],
                    (androidx.appcompat.widget.AppCompatSeekBar) b[13], (androidx.appcompat.widget.AppCompatTextView) b[4],
                    (androidx.appcompat.widget.AppCompatTextView) b[10], (androidx.appcompat.widget.AppCompatTextView) b[11]);
            binding.setRootTag(view);
            return binding;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
