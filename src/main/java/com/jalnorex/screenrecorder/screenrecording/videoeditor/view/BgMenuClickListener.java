package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the menu background to the target's shared onClick handler.
 */
public final class BgMenuClickListener extends b_2 {
  public final FloatingMenuShow target;

  public BgMenuClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
