/*
 * Passes clicks on a music row's title to the bound MusicHolder; onClick treats a title click
 * exactly like a play-button click, toggling that row's preview.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ValsaZoAdapter$MusicHolder_ViewBinding$TitleClickListener extends DebouncingOnClickListener {
    public final ValsaZoAdapter.MusicHolder holder;

    public ValsaZoAdapter$MusicHolder_ViewBinding$TitleClickListener(ValsaZoAdapter.MusicHolder musicHolder) {
        this.holder = musicHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick(view);
    }
}
