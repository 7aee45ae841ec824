package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the ads container to the target's shared onClick handler.
 */
public final class FloatingAdsClickListener extends b_2 {
  public final FloatingMenuShow target;

  public FloatingAdsClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
