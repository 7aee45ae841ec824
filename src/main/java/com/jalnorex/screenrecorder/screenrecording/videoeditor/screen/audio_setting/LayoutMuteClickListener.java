/*
 * Routes a click on the mute layout into the audio source activity's onClick, after the debouncing
 * base class has let the click through.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutMuteClickListener extends DebouncingOnClickListener {
  public final AudioSourceSelectActivity activity;

  public LayoutMuteClickListener(AudioSourceSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
