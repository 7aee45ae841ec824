/*
 * Connects ScreenshotFragment's annotated view fields to its inflated layout through Butter Knife.
 * The constructor looks up each required id in the given view, casts it to the field's type and
 * stores it in the fragment. Butter Knife throws if an id is missing or the view has a different
 * type. unbind sets every field back to null.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class ScreenshotFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields this binding fills in and later clears; it is set once in the
     * constructor.
     */
    private ScreenshotFragment target;

    /**
     * The string passed with each lookup names the field, so a missing or wrongly typed view is
     * reported by field name in Butter Knife's exception.
     */
    public ScreenshotFragment_ViewBinding(ScreenshotFragment screenshotFragment, View view) {
        this.target = screenshotFragment;
        screenshotFragment.rcvScreenShot = Utils.castView(
                Utils.findRequiredView(view, R.id.rcv_list_screenshot, "field 'rcvScreenShot'"),
                R.id.rcv_list_screenshot,
                "field 'rcvScreenShot'",
                RecyclerView.class
        );
        screenshotFragment.llProgressLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_progress, "field 'llProgressLoading'"),
                R.id.ll_progress,
                "field 'llProgressLoading'",
                LinearLayout.class
        );
        screenshotFragment.llRequestPermission = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_request_permission, "field 'llRequestPermission'"),
                R.id.ll_request_permission,
                "field 'llRequestPermission'",
                LinearLayout.class
        );
        screenshotFragment.imgRequest = Utils.castView(
                Utils.findRequiredView(view, R.id.img_request, "field 'imgRequest'"),
                R.id.img_request,
                "field 'imgRequest'",
                ImageView.class
        );
        screenshotFragment.txtNoScreenshot = Utils.castView(
                Utils.findRequiredView(view, R.id.txt_no_screenshot, "field 'txtNoScreenshot'"),
                R.id.txt_no_screenshot,
                "field 'txtNoScreenshot'",
                TextView.class
        );
        screenshotFragment.swipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"),
                R.id.swipe_refresh_layout,
                "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class
        );
        screenshotFragment.rlLayoutScreenshot = Utils.castView(
                Utils.findRequiredView(view, R.id.layout_screenshot, "field 'rlLayoutScreenshot'"),
                R.id.layout_screenshot,
                "field 'rlLayoutScreenshot'",
                RelativeLayout.class
        );
        screenshotFragment.txtAllowStorage = Utils.castView(
                Utils.findRequiredView(view, R.id.txt_allow, "field 'txtAllowStorage'"),
                R.id.txt_allow,
                "field 'txtAllowStorage'",
                AppCompatTextView.class
        );
        screenshotFragment.txtContentStorage = Utils.castView(
                Utils.findRequiredView(view, R.id.txt_content, "field 'txtContentStorage'"),
                R.id.txt_content,
                "field 'txtContentStorage'",
                TextView.class
        );
    }

    /**
     * Clears every bound field, so the fragment drops its view references after unbind.
     */
    @Override
    public void unbind() {
        // Reads the field into a local before clearing the fragment's view references.
        ScreenshotFragment target = this.target;
        target.rcvScreenShot = null;
        target.llProgressLoading = null;
        target.llRequestPermission = null;
        target.imgRequest = null;
        target.txtNoScreenshot = null;
        target.swipeRefreshLayout = null;
        target.rlLayoutScreenshot = null;
        target.txtAllowStorage = null;
        target.txtContentStorage = null;
    }

}
