/*
 * Passes a click on the audio screen's back view to its activity's onClick; the debouncing base
 * class drops repeat clicks that arrive before it re-enables.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgBackClickListener extends DebouncingOnClickListener {
  public final AudioSourceSelectActivity activity;

  public ImgBackClickListener(AudioSourceSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
