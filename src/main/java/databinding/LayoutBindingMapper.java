package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Hands DataBindingUtil the bindings of the bottom-sheet paywall: its own layout, whose binding
 * class stands in this package, and its carousel item (item_pw_avatar); and that of the permission
 * screen's transparent layout (request_transparent_layout), the sale paywall's
 * (paywall_sale_2_activity, which holds the views of dialog_sale) and the quality sale paywall's
 * (activity_paywall_sale, tagged as dialog_quality_sale, whose binding the app's mapper builds),
 * the permission screen's go-to-settings and storage dialogs, and the tool screens, whose layouts the first commit names otherwise than the app's generated
 * mapper does. That mapper is asked first and answers for every other layout.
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
        if (layoutId == R.layout.paywall_sale_2_activity) {
            return new app.ui.binding.AnimatedHeaderBinding(view);
        }
        if (layoutId == R.layout.activity_paywall_sale) {
            return androidx.databinding.DataBindingUtil.bind(view);
        }
        if (layoutId == R.layout.request_transparent_layout) {
            return RootLayoutBinding.bind(view);
        }
        // The draw-over-apps dialog: its binding is the one the app's mapper gives fragment_bottom_draw_over.
        if (layoutId == R.layout.dialog_title_audio_permission) {
            return new app.ui.binding.TitleBinding2(view);
        }
        // The camera dialog: its binding is the one the app's mapper gives fragment_bottom_camera_permission.
        if (layoutId == R.layout.dialog_title_camera_permission) {
            return new app.ui.binding.HeaderBinding(view);
        }
        // The permission screen's go-to-settings and storage dialogs: the bindings their code casts to.
        if (layoutId == R.layout.dialog_microphone_permission) {
            return new app.ui.binding.StatsItemBinding(view);
        }
        if (layoutId == R.layout.dialog_text_item_storage_permission) {
            return new app.ui.binding.InfoBannerBinding(view);
        }
        // The video tools: the picker, the merge picker, GIF, MP3, their previews and the voice changer.
        if (layoutId == R.layout.activity_list_video_tool2) {
            return new app.ui.binding.ActivityHomeBinding(view);
        }
        if (layoutId == R.layout.activity_list_video) {
            return new app.ui.binding.AdListBinding(view);
        }
        if (layoutId == R.layout.activity_video_to_gif) {
            return new app.ui.binding.VideoToGifBinding(view);
        }
        if (layoutId == R.layout.gif_preview_activity) {
            return app.ui.binding.VideoPreviewBinding.bind(view);
        }
        if (layoutId == R.layout.activity_extract_music) {
            return new app.ui.binding.ValsaZoBinding(view);
        }
        if (layoutId == R.layout.activity_music_preview) {
            return new app.ui.binding.BannerAdBinding(view);
        }
        if (layoutId == R.layout.dialog_render_extract_music) {
            return new app.ui.binding.LoadingOverlayBinding(view);
        }
        if (layoutId == R.layout.dialog_confirm_exit) {
            return new app.ui.binding.DialogConfirmExitBinding(view);
        }
        if (layoutId == R.layout.activity_voice_changer) {
            return voiceChanger(view);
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

    /** The voice changer's binding, built as the app's mapper builds it for activity_voice_changer. */
    private static ViewDataBinding voiceChanger(View view) {
        Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 18, null,
                app.ui.binding.PlayerControlsBinding2.sViewIdToIndex);
        overlay.OverlayControls overlayControls = bound[1] != null ? overlay.OverlayControls.bind((View) bound[1]) : null;
        app.ui.binding.PlayerControlsBinding2 binding = new app.ui.binding.PlayerControlsBinding2(null, view,
                (com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner) bound[7],
                (androidx.appcompat.widget.AppCompatImageView) bound[12],
                (androidx.appcompat.widget.AppCompatImageView) bound[3],
                (androidx.appcompat.widget.LinearLayoutCompat) bound[6], (android.widget.RelativeLayout) bound[5],
                overlayControls, (android.widget.RelativeLayout) bound[16], (View) bound[2],
                (androidx.media3.ui.PlayerView) bound[8], (androidx.appcompat.widget.AppCompatSeekBar) bound[13],
                (androidx.recyclerview.widget.RecyclerView) bound[15], (androidx.appcompat.widget.AppCompatTextView) bound[4],
                (androidx.appcompat.widget.AppCompatTextView) bound[10], (androidx.appcompat.widget.AppCompatTextView) bound[11]);
        binding.dirtyFlags = -1L;
        ((View) bound[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
