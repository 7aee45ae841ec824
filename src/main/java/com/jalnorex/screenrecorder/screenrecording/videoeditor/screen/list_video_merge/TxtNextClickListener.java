/*
 * Sends a click on the next text to the video list activity's onClick, after the debouncing base
 * class lets it through.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TxtNextClickListener extends DebouncingOnClickListener {
  public final ListVideoActivity activity;

  public TxtNextClickListener(ListVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
