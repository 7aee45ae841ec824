/*
 * Hands a click on the play button to the GIF preview activity's onClick; the base class drops
 * repeat clicks until it re-enables.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BtnPlayClickListener extends DebouncingOnClickListener {
  public final GifPreviewActivity activity;

  public BtnPlayClickListener(GifPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
