/*
 * Passes a click on the allow text to the video list activity's onClick; repeat taps before the
 * base class re-enables are ignored.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TxtAllowClickListener extends DebouncingOnClickListener {
  public final ListVideoActivity activity;

  public TxtAllowClickListener(ListVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
