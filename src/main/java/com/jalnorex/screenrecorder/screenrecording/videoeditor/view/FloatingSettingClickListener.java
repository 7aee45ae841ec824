package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import l7.b_2;

/**
 * Routes taps on the setting icon to the target's shared onClick handler, with the view.
 */
public final class FloatingSettingClickListener extends b_2 {
  public final FloatingMenuShow target;

  public FloatingSettingClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClick(view);
  }
}
