/*
 * Sends a click on the share layout to the GIF preview activity's onClick, once the base class has
 * let it through.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LlShareClickListener extends DebouncingOnClickListener {
  public final GifPreviewActivity activity;

  public LlShareClickListener(GifPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
