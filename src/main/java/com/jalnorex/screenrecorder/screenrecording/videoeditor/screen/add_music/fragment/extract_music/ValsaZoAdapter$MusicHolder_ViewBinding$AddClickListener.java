/*
 * Passes clicks on a music row's add view to the bound MusicHolder; the ButterKnife debouncing
 * base class invokes doClick, and onClick then picks its action from the clicked view's id.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ValsaZoAdapter$MusicHolder_ViewBinding$AddClickListener extends DebouncingOnClickListener {
    public final ValsaZoAdapter.MusicHolder holder;

    public ValsaZoAdapter$MusicHolder_ViewBinding$AddClickListener(ValsaZoAdapter.MusicHolder musicHolder) {
        this.holder = musicHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick(view);
    }
}
