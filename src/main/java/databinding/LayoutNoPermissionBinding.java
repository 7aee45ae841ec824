/*
 * Binds the no-permission panel's allow button, empty-state image and content layout from a view
 * the caller passes in, since it has no inflate. It uses ActivityMergeEditBinding.find, so a
 * missing id throws as soon as bind is called.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** View binding of layout_no_permission, the empty/permission panel included in activity_list_video_tool. */
public final class LayoutNoPermissionBinding implements ViewBinding {
    private final View rootView;
    public final View btnAllow;
    public final ImageView ivEmpty;
    public final View layoutContent;

    /**
     * Each view is looked up once here, and the fields never change afterwards.
     */
    private LayoutNoPermissionBinding(View rootView) {
        this.rootView = rootView;
        btnAllow = ActivityMergeEditBinding.find(rootView, R.id.btn_allow);
        ivEmpty = ActivityMergeEditBinding.find(rootView, R.id.iv_empty);
        layoutContent = ActivityMergeEditBinding.find(rootView, R.id.layout_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutNoPermissionBinding bind(View rootView) {
        return new LayoutNoPermissionBinding(rootView);
    }
}
