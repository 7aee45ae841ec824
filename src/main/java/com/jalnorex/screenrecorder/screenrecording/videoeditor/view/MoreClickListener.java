package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the more row to the target's shared onClick handler.
 */
public final class MoreClickListener extends b_2 {
  public final FloatingMenuShow target;

  public MoreClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
