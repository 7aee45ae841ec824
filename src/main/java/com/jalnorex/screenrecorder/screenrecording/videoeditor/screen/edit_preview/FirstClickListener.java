/*
 * Debounced click handler that passes each click it receives to EditVideoPreviewActivity.onClick
 * with the clicked view; the preview binding attaches it to the edit view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FirstClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View p0) {
        activity.onClick(p0);
    }

    public FirstClickListener(EditVideoPreviewActivity fragment) {
        this.activity = fragment;
    }

    public final EditVideoPreviewActivity activity;
}
