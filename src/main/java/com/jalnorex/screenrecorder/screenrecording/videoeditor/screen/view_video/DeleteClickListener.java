/*
 * Handles a debounced click by building a new ClickDispatcher from the portrait video activity and
 * the constant 10, then giving it the clicked view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
  public DeleteClickListener(ViewVideoPortraitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    new app.compress.dialog.ClickDispatcher(this.activity, 10).onClick(view);
  }

  public final ViewVideoPortraitActivity activity;
}
