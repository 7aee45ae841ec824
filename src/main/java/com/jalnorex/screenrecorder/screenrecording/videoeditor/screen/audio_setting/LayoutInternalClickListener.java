/*
 * Forwards a click on the internal audio layout to the audio source activity's onClick, with the
 * base class filtering out rapid repeat clicks first.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutInternalClickListener extends DebouncingOnClickListener {
  public final AudioSourceSelectActivity activity;

  public LayoutInternalClickListener(AudioSourceSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
