package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import h3.a_2;

/**
 * Attached to tab_cycle; onClick must tell it apart from the cycle view by id.
 */
public final class TabCycleClickListener extends a_2 {
  public TabCycleClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void a(View view) {
    this.fragment.onClick(view);
  }
}
