package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the capture icon to the target's shared onClick handler, with the view.
 */
public final class FloatingCaptureClickListener extends b_2 {
  public final FloatingMenuShow target;

  public FloatingCaptureClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
