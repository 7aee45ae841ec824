package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import h3.a_2;

/**
 * Attached to layout_more_app; the click is forwarded unchanged to the fragment's shared onClick.
 */
public final class MoreAppClickListener extends a_2 {
  public MoreAppClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void a(View view) {
    this.fragment.onClick(view);
  }
}
