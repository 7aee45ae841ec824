/*
 * Forwards taps on the floating ads container to FloatingMenuShow.onClick, with
 * DebouncingOnClickListener suppressing rapid repeat clicks.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FloatingAdsClickListener extends DebouncingOnClickListener {
  public final FloatingMenuShow target;

  public FloatingAdsClickListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
