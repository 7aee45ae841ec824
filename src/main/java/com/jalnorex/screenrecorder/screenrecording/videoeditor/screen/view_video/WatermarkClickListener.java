package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;

import k3.b_2;

/**
 * Passes the clicked watermark view to the activity's shared onClick handler.
 */
public final class WatermarkClickListener extends b_2 {
  public WatermarkClickListener(ViewVideoPortraitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    this.activity.onClick(view);
  }

  public final ViewVideoPortraitActivity activity;
}
