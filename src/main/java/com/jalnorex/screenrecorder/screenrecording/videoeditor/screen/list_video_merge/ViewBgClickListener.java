/*
 * Click listener for a video row's overlay view that passes each click, after the base class's
 * debouncing, to the holder's shared onClick, which reports why the row can't be used.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewBgClickListener extends DebouncingOnClickListener {
   public final ListVideoAdapter.VideoHolder holder;

   public ViewBgClickListener(ListVideoAdapter.VideoHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.onClick(view);
   }
}
