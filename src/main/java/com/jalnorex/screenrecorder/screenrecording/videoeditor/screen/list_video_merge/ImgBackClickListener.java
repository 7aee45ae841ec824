/*
 * Passes a back-view click on the video list screen to its activity's onClick; the base class
 * drops repeat clicks before re-enabling.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgBackClickListener extends DebouncingOnClickListener {
  public final ListVideoActivity activity;

  public ImgBackClickListener(ListVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
