/*
 * Binds the fragment's views by hand. Each lookup finds a required view by id in the inflated
 * layout, checks it against the field's type and stores it on the fragment; ButterKnife's
 * findRequiredView throws when an id is absent, and castView throws when the type does not match,
 * so a layout change breaks binding at once. After the fields are set, the ll_storage view gets a
 * StorageClickListener that forwards its clicks to the fragment's onClick.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Created with the fragment and its root view; all binding happens in the constructor.
 */
public class ListVideoFragment_ViewBinding implements Unbinder {

    public ListVideoFragment_ViewBinding(ListVideoFragment fragment, View view) {
        // Each lookup passes the same id and field description to both calls, so an error message
        // names the field that failed.
        fragment.llProgressLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_progress, "field 'llProgressLoading'"), R.id.ll_progress, "field 'llProgressLoading'", LinearLayout.class);
        fragment.rcvListVideos = Utils.castView(Utils.findRequiredView(view, R.id.rcv_list_video, "field 'rcvListVideos'"),
                R.id.rcv_list_video, "field 'rcvListVideos'", RecyclerView.class);
        fragment.llRequestPermission = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_request_permission, "field 'llRequestPermission'"), R.id.ll_request_permission,
                "field 'llRequestPermission'", LinearLayout.class);
        fragment.imgRequest = Utils.castView(Utils.findRequiredView(view,
                R.id.img_request, "field 'imgRequest'"), R.id.img_request, "field 'imgRequest'", ImageView.class);
        fragment.txNoVideo = Utils.castView(Utils.findRequiredView(view, R.id.txt_no_video, "field 'txNoVideo'"),
                R.id.txt_no_video, "field 'txNoVideo'", TextView.class);
        fragment.txtStorage = Utils.castView(Utils.findRequiredView(view, R.id.txt_storage, "field 'txtStorage'"),
                R.id.txt_storage, "field 'txtStorage'", TextView.class);
        fragment.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_storage,
                "field 'progressBar'"), R.id.progress_storage, "field 'progressBar'", ProgressBar.class);
        fragment.imgQuickCamera = Utils.castView(Utils.findRequiredView(view,
                R.id.img_quick_camera, "field 'imgQuickCamera'"), R.id.img_quick_camera, "field 'imgQuickCamera'", AppCompatImageView.class);
        fragment.imgQuickAudio = Utils.castView(Utils.findRequiredView(view,
                R.id.img_quick_audio, "field 'imgQuickAudio'"), R.id.img_quick_audio, "field 'imgQuickAudio'", AppCompatImageView.class);
        fragment.imgAirCircle = Utils.castView(Utils.findRequiredView(view,
                R.id.img_quick_air_circle, "field 'imgAirCircle'"), R.id.img_quick_air_circle, "field 'imgAirCircle'", AppCompatImageView.class);
        fragment.swipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        fragment.layoutLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.layout_loading, "field 'layoutLoading'"), R.id.layout_loading, "field 'layoutLoading'", RelativeLayout.class);
        fragment.clLayoutVideo = Utils.castView(Utils.findRequiredView(view,
                R.id.layout_video, "field 'clLayoutVideo'"), R.id.layout_video, "field 'clLayoutVideo'", ConstraintLayout.class);

        fragment.txtAllowStorage = Utils.castView(Utils.findRequiredView(view, R.id.txt_allow,
                "field 'txtAllowStorage'"), R.id.txt_allow, "field 'txtAllowStorage'", AppCompatTextView.class);
        fragment.txtContentStorage = Utils.castView(Utils.findRequiredView(view, R.id.txt_content,
                "field 'txtContentStorage'"), R.id.txt_content, "field 'txtContentStorage'", TextView.class);

        // The parameter view is reassigned here to the ll_storage view, so this must stay the last
        // lookup; a lookup added below would search inside ll_storage instead of the root.
        view = Utils.findRequiredView(view, R.id.ll_storage, "method 'onClick'");
        storageView = view;
        // Taps are filtered twice: first by the listener's debounce, then by the double-click
        // check inside onClick.
        view.setOnClickListener(new StorageClickListener(fragment));

    }

    /**
     * Keeps the bound ll_storage view that carries the click listener.
     */
    public final View storageView;

    @Override
    public void unbind() {
    }
}
