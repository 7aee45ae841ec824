package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.view.View;

import binding.ClickListener;

/**
 * Forwards clicks on the add text to the same onClick, where its view id picks the use action.
 */
public final class ValsaZoAdapter$MusicHolder_ViewBinding$AddClickListener extends ClickListener {
    public final ValsaZoAdapter.MusicHolder holder;

    public ValsaZoAdapter$MusicHolder_ViewBinding$AddClickListener(ValsaZoAdapter.MusicHolder musicHolder) {
        this.holder = musicHolder;
    }

    @Override
    public final void handleClick(View view) {
        this.holder.onClick(view);
    }
}
