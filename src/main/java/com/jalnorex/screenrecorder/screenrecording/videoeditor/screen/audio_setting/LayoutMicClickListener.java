/*
 * Sends a click on the mic layout to the audio source activity's onClick; repeat taps that land
 * before the base class re-enables are dropped.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutMicClickListener extends DebouncingOnClickListener {
  public final AudioSourceSelectActivity activity;

  public LayoutMicClickListener(AudioSourceSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
