/*
 * Forwards clicks from the compress item to ToolsFragment.onClick; the ButterKnife base class
 * filters out rapid repeat clicks before doClick runs.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CompressClickListener extends DebouncingOnClickListener {
  public final ToolsFragment fragment;

  public CompressClickListener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
