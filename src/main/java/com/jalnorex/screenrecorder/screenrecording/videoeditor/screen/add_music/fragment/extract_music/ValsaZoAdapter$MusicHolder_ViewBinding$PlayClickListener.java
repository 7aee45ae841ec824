/*
 * Passes clicks on a music row's play button to the bound MusicHolder, which shares one onClick
 * handler with the title and add views and branches on the view id.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ValsaZoAdapter$MusicHolder_ViewBinding$PlayClickListener extends DebouncingOnClickListener {
    public final ValsaZoAdapter.MusicHolder holder;

    public ValsaZoAdapter$MusicHolder_ViewBinding$PlayClickListener(ValsaZoAdapter.MusicHolder musicHolder) {
        this.holder = musicHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick(view);
    }
}
