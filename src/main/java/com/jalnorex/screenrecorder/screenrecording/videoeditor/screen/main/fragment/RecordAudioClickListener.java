package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import h3.a_2;

/**
 * Attached to txtRecordAudio; onClick must tell the source apart by the view it receives.
 */
public final class RecordAudioClickListener extends a_2 {
  public RecordAudioClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void a(View view) {
    this.fragment.onClick(view);
  }
}
