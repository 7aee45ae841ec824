/*
 * Wires VideoFragment to its layout. Ten required views are cast into the fragment's fields, and
 * txt_allow gets a debouncing click listener that asks for write and read external storage with
 * code 1001. Only the allow view is kept, so unbind detaches that listener and drops the
 * reference; the fragment's ten fields are left as they are. A missing view, or one of the wrong
 * type, makes the constructor throw through Utils.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import b.r.b0.a_2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can remove the listener; the fragment never touches it.
     */
    public View allowButton;

    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        View view;
        // Each lookup names its field in the failure message, so a missing id throws and names the
        // field it was meant for.
        target.llProgressLoading = Utils.castView(Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgressLoading'"), R.id.ll_progress, "field 'llProgressLoading'", LinearLayout.class);
        target.rcvListVideos = Utils.castView(Utils.findRequiredView(source, R.id.rcv_list_video, "field 'rcvListVideos'"), R.id.rcv_list_video, "field 'rcvListVideos'", RecyclerView.class);
        target.llRequestPermission = Utils.castView(Utils.findRequiredView(source, R.id.ll_request_permission, "field 'llRequestPermission'"), R.id.ll_request_permission, "field 'llRequestPermission'", LinearLayout.class);
        target.imgRequest = Utils.castView(Utils.findRequiredView(source, R.id.img_request, "field 'imgRequest'"), R.id.img_request, "field 'imgRequest'", ImageView.class);
        target.txNoVideo = Utils.castView(Utils.findRequiredView(source, R.id.txt_no_video, "field 'txNoVideo'"), R.id.txt_no_video, "field 'txNoVideo'", TextView.class);
        target.txtStorage = Utils.castView(Utils.findRequiredView(source, R.id.txt_storage, "field 'txtStorage'"), R.id.txt_storage, "field 'txtStorage'", TextView.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_storage, "field 'progressBar'"), R.id.progress_storage, "field 'progressBar'", ProgressBar.class);
        target.imgQuickCamera = Utils.castView(Utils.findRequiredView(source, R.id.img_quick_camera, "field 'imgQuickCamera'"), R.id.img_quick_camera, "field 'imgQuickCamera'", AppCompatImageView.class);
        target.imgQuickAudio = Utils.castView(Utils.findRequiredView(source, R.id.img_quick_audio, "field 'imgQuickAudio'"), R.id.img_quick_audio, "field 'imgQuickAudio'", AppCompatImageView.class);
        target.imgAirCircle = Utils.castView(Utils.findRequiredView(source, R.id.img_quick_air_circle, "field 'imgAirCircle'"), R.id.img_quick_air_circle, "field 'imgAirCircle'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onClick'");
        allowButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Ask for storage access, answered in VideoFragment.z0
                if (clicked.getId() == R.id.txt_allow) {
                    a_2.w("MainScr_AllowButton_Clicked");
                    // Write is listed first, and VideoFragment.z0 judges only the first grant
                    // result, so the write answer alone decides whether MainActivity hears of a
                    // grant.
                    target.L0(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Call at most once after the constructor has finished, since a second call would
        // dereference the null field.
        allowButton.setOnClickListener(null);
        allowButton = null;
    }
}
