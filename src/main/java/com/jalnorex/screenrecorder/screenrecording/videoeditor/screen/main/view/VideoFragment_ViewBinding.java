/*
 * Binds VideoFragment's eight views from its layout and wires the allow button on the permission
 * panel. A click on that button logs an event and asks for WRITE_EXTERNAL_STORAGE with request
 * code 1001, and VideoFragment.onRequestPermissionsResult handles the result.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class VideoFragment_ViewBinding implements Unbinder {

  public View allowButton;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    target.llProgressLoading =
            Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgressLoading'", LinearLayout.class);
    target.rcvListVideos =
        Utils.findRequiredViewAsType(source, R.id.rcv_list_video, "field 'rcvListVideos'", RecyclerView.class);
    target.llRequestPermission =
        Utils.findRequiredViewAsType(source, R.id.ll_request_permission, "field 'llRequestPermission'", LinearLayout.class);
    target.imgRequest =
        Utils.findRequiredViewAsType(source, R.id.img_request, "field 'imgRequest'", ImageView.class);
    target.txNoVideo =
            Utils.findRequiredViewAsType(source, R.id.txt_no_video, "field 'txNoVideo'",TextView.class);
    target.txtStorage =
            Utils.findRequiredViewAsType(source, R.id.txt_storage, "field 'txtStorage'",TextView.class);
    target.progressBar =
            Utils.findRequiredViewAsType(source, R.id.progress_storage, "field 'progressBar'",ProgressBar.class);
    target.txtStorageAvailable =
            Utils.findRequiredViewAsType(source, R.id.txt_storage_available, "field 'txtStorageAvailable'",TextView.class);

    View view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onClick'");
    allowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (v.getId() == R.id.txt_allow) {
          Analytics.logEvent("MainScr_AllowButton_Clicked");
          // Request code 1001 must match the check in VideoFragment.onRequestPermissionsResult,
          // which reloads the lists when permission is granted.
          target.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Only the click listener is detached; the views assigned to the target stay set.
    allowButton.setOnClickListener(null);
    allowButton = null;
  }
}
