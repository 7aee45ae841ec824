/*
 * Forwards taps on the share row to SettingFragment.onClick, passing the tapped view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {
  public ShareClickListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void doClick(View view) {
    // The fragment chooses what to do from the view's id, not from this class.
    this.fragment.onClick(view);
  }
}
