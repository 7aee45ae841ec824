/*
 * Click listener for a video row's choose label that passes each click, after the base class's
 * debouncing of rapid repeats, to the row holder's shared onClick.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChooseVideoClickListener extends DebouncingOnClickListener {
   public final ListVideoAdapter.VideoHolder holder;

   public ChooseVideoClickListener(ListVideoAdapter.VideoHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.onClick(view);
   }
}
