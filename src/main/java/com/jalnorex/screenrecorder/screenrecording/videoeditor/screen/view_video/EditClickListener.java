package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;

import k3.b_2;

/**
 * Passes the clicked edit view to the activity's shared onClick handler.
 */
public final class EditClickListener extends b_2 {
  public EditClickListener(ViewVideoPortraitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    this.activity.onClick(view);
  }

  public final ViewVideoPortraitActivity activity;
}
