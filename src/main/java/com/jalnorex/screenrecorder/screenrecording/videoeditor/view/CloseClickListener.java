package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the close icon to the target's shared onClick handler.
 */
public final class CloseClickListener extends b_2 {
  public final FloatingMenuShow target;

  public CloseClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
