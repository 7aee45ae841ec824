package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the stop layout to the target's shared onClick handler.
 */
public final class StopClickListener extends b_2 {
  public final FloatingMenuShow target;

  public StopClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
