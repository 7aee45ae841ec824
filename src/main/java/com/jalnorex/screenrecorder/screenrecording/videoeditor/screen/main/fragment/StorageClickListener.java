/*
 * Forwards a click, debounced by ButterKnife's DebouncingOnClickListener, to
 * ListVideoFragment.onClick, which adds its own double-click check before acting.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StorageClickListener extends DebouncingOnClickListener {
    public final ListVideoFragment fragment;

    public StorageClickListener(ListVideoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick(view);
    }
}
