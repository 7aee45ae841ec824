/*
 * Passes a click on the home layout to the GIF preview activity's onClick; the debouncing base
 * class discards quick repeat taps.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LlHomeClickListener extends DebouncingOnClickListener {
  public final GifPreviewActivity activity;

  public LlHomeClickListener(GifPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
