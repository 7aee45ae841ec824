/*
 * Forwards a click on the title's home image to the GIF preview activity's onClick, with rapid
 * repeats filtered by the base class.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgHomeTitleClickListener extends DebouncingOnClickListener {
  public final GifPreviewActivity activity;

  public ImgHomeTitleClickListener(GifPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
