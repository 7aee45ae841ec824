/*
 * Click listener for a video row's container view that passes each click, after the base class's
 * debouncing, to the holder's shared onClick handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ItemClickListener extends DebouncingOnClickListener {
   public final ListVideoAdapter.VideoHolder holder;

   public ItemClickListener(ListVideoAdapter.VideoHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.onClick(view);
   }
}
