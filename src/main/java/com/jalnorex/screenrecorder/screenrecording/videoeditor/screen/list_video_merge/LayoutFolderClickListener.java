/*
 * Forwards a click on the folder layout to the video list activity's onClick, with quick repeat
 * taps dropped by the debouncing base class.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutFolderClickListener extends DebouncingOnClickListener {
  public final ListVideoActivity activity;

  public LayoutFolderClickListener(ListVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
