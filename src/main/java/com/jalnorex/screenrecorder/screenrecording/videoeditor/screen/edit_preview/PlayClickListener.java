/*
 * Forwards clicks on the play button to EditVideoPreviewActivity.onClick; the
 * DebouncingOnClickListener base from ButterKnife drops rapid repeat clicks before doClick is
 * reached.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayClickListener extends DebouncingOnClickListener {
    public PlayClickListener(EditVideoPreviewActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public final void doClick(View p0) {
        activity.onClick(p0);
    }

    public final EditVideoPreviewActivity activity;
}
