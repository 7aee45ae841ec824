/*
 * Forwards taps on the external-audio title text to SettingFragment.onClick, passing the tapped
 * view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExternalAudioClickListener extends DebouncingOnClickListener {
  public ExternalAudioClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void doClick(View view) {
    // The description text under it has its own listener that reaches this same method.
    this.fragment.onClick(view);
  }
}
