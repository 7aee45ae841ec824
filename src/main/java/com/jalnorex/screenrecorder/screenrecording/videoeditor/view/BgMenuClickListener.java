/*
 * Forwards taps on the menu background to FloatingMenuShow.onClick, with DebouncingOnClickListener
 * suppressing rapid repeat clicks.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BgMenuClickListener extends DebouncingOnClickListener {
  public final FloatingMenuShow target;

  public BgMenuClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
