/*
 * Forwards taps on the tab_cycle view to SettingFragment.onClick, passing the tapped view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TabCycleClickListener extends DebouncingOnClickListener {
  public TabCycleClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void doClick(View view) {
    // CycleClickListener calls the same method, so the fragment separates them by view id.
    this.fragment.onClick(view);
  }
}
