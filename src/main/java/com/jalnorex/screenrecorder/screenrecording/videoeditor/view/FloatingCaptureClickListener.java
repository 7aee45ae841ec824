/*
 * Forwards taps on the floating capture icon to FloatingMenuShow.onClick, with
 * DebouncingOnClickListener suppressing rapid repeat clicks on it.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FloatingCaptureClickListener extends DebouncingOnClickListener {
  public final FloatingMenuShow target;

  public FloatingCaptureClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
