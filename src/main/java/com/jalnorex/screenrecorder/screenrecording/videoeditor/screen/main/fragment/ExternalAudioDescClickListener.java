/*
 * Forwards taps on the external-audio description text to SettingFragment.onClick, passing the
 * tapped view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExternalAudioDescClickListener extends DebouncingOnClickListener {
  public ExternalAudioDescClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void doClick(View view) {
    // Shares the fragment method with the title listener; the view's id separates them.
    this.fragment.onClick(view);
  }
}
