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
 * (activity_paywall_sale, tagged as dialog_quality_sale, whose binding the app's mapper builds). The app's generated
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
        if (layoutId == R.layout.paywall_sale_2_activity) {
            return new app.ui.binding.AnimatedHeaderBinding(view);
        }
        if (layoutId == R.layout.activity_paywall_sale) {
            return androidx.databinding.DataBindingUtil.bind(view);
        }
        if (layoutId == R.layout.request_transparent_layout) {
            return RootLayoutBinding.bind(view);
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
