package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import h3.a_2;

/**
 * Attached to the cycle view; onClick must tell it apart from tab_cycle by id.
 */
public final class CycleClickListener extends a_2 {
  public CycleClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void a(View view) {
    this.fragment.onClick(view);
  }
}
