/*
 * Binds the tool screens' video picker layout. inflate builds the layout and bind wraps an
 * existing root; both end in the private constructor, which looks up each view once by id and
 * keeps it in a public field. The nested no-permission layout gets its own binding, created from
 * the view found under its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** View binding of activity_list_video_tool, the video picker of the tool screens (ListVideoToolActivity). */
public final class ActivityListVideoToolBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivArrow;
    public final View ivBack;
    public final ImageView ivHeader;
    public final View layoutAlbum;
    public final FrameLayout layoutBanner;
    public final View layoutContainAllAds;
    public final View layoutEmpty;
    public final FrameLayout layoutInfoAds;
    public final View layoutLoading;
    public final LayoutNoPermissionBinding layoutNoPermission;
    public final View layoutPermission;
    public final RecyclerView rvAlbum;
    public final RecyclerView rvVideo;
    public final TextView tvNext;
    public final View viewAdsCrossBanner;
    public final View viewOverlay;
    public final View viewStatusBar;

    /**
     * Each field is filled by ActivityMergeEditBinding.find with the root and its id; the field's
     * declared type is what each lookup is used as.
     */
    private ActivityListVideoToolBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivArrow = ActivityMergeEditBinding.find(rootView, R.id.iv_arrow);
        ivBack = ActivityMergeEditBinding.find(rootView, R.id.iv_back);
        ivHeader = ActivityMergeEditBinding.find(rootView, R.id.iv_header);
        layoutAlbum = ActivityMergeEditBinding.find(rootView, R.id.layout_album);
        layoutBanner = ActivityMergeEditBinding.find(rootView, R.id.layout_banner);
        layoutContainAllAds = ActivityMergeEditBinding.find(rootView, R.id.layout_contain_all_ads);
        layoutEmpty = ActivityMergeEditBinding.find(rootView, R.id.layout_empty);
        layoutInfoAds = ActivityMergeEditBinding.find(rootView, R.id.layout_info_ads);
        layoutLoading = ActivityMergeEditBinding.find(rootView, R.id.layout_loading);
        // The included layout is found as a view and wrapped by LayoutNoPermissionBinding, giving
        // typed access to its children.
        layoutNoPermission = LayoutNoPermissionBinding.bind(ActivityMergeEditBinding.find(rootView, R.id.layout_no_permission));
        layoutPermission = ActivityMergeEditBinding.find(rootView, R.id.layout_permission);
        rvAlbum = ActivityMergeEditBinding.find(rootView, R.id.rv_album);
        rvVideo = ActivityMergeEditBinding.find(rootView, R.id.rv_video);
        tvNext = ActivityMergeEditBinding.find(rootView, R.id.tv_next);
        viewAdsCrossBanner = ActivityMergeEditBinding.find(rootView, R.id.view_ads_cross_banner);
        viewOverlay = ActivityMergeEditBinding.find(rootView, R.id.view_overlay);
        viewStatusBar = ActivityMergeEditBinding.find(rootView, R.id.view_status_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityListVideoToolBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is inflated without layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityListVideoToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the root itself is what gets bound;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_list_video_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityListVideoToolBinding bind(View rootView) {
        // The root must be the layout's LinearLayout; any other view type fails this cast with a
        // ClassCastException.
        return new ActivityListVideoToolBinding((LinearLayout) rootView);
    }
}
