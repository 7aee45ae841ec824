/*
 * Binds ScreenshotFragment's list, loading, permission and empty-state views, and makes the allow
 * button request write-external-storage permission with code 1000, the code the fragment's
 * onRequestPermissionsResult handles. Unlike the other two bindings, unbind here also clears the
 * fragment's bound fields and refuses to run a second time.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * 截屏
 */

public class ScreenshotFragment_ViewBinding implements Unbinder {
  public View viewTxtAllow;

  /**
   * Holds the fragment until unbind; null afterwards, which is how a second unbind is detected.
   */
  private ScreenshotFragment target;

  public ScreenshotFragment_ViewBinding(final ScreenshotFragment target, View source) {
    this.target = target;
    // Each required lookup fails at once if its id is absent from the fragment layout.
    target.rcvScreenShot = Utils.findRequiredViewAsType(source, R.id.rcv_list_screenshot, "field 'rcvScreenShot'", RecyclerView.class);
    target.llProgressLoading = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgressLoading'", LinearLayout.class);
    target.llRequestPermission = Utils.findRequiredViewAsType(source, R.id.ll_request_permission, "field 'llRequestPermission'", LinearLayout.class);
    target.imgRequest = Utils.findRequiredViewAsType(source, R.id.img_request, "field 'imgRequest'", ImageView.class);
    target.txtNoScreenshot = Utils.findRequiredViewAsType(source, R.id.txt_no_screenshot, "field 'txtNoScreenshot'", TextView.class);
    View view;
    // No field receives this view; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onClick'");
    viewTxtAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 请求存储权限
        if (v.getId() == R.id.txt_allow) {
          // Requesting through the fragment routes the result to its onRequestPermissionsResult;
          // the id check always passes because this listener is set only on txt_allow.
          target.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is cleared on the first call.
    ScreenshotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment was read into a local above, so its fields can still be cleared after
    // this.target has been dropped.
    target.rcvScreenShot = null;
    target.llProgressLoading = null;
    target.llRequestPermission = null;
    target.imgRequest = null;
    target.txtNoScreenshot = null;

    viewTxtAllow.setOnClickListener(null);
    viewTxtAllow = null;
  }
}
