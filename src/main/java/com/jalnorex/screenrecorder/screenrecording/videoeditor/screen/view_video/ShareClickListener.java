/*
 * Sends debounced clicks on the share control to the portrait video activity's onClick with the
 * clicked view; rapid repeat clicks are filtered by the base class.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {
  public ShareClickListener(ViewVideoPortraitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }

  public final ViewVideoPortraitActivity activity;
}
