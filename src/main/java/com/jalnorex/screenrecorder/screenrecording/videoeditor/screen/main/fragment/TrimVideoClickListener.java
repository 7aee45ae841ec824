/*
 * Forwards clicks from the trim item to ToolsFragment.onClick; the ButterKnife base class filters
 * out rapid repeat clicks before doClick runs.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrimVideoClickListener extends DebouncingOnClickListener {
  public final ToolsFragment fragment;

  public TrimVideoClickListener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
