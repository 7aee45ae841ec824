/*
 * Debounced listener attached to the size row; each click is passed to BrushEditor.onClick with
 * the clicked view as argument.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.brush;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SizeClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View p0) {
        editor.onClick(p0);
    }

    public SizeClickListener(BrushEditor fragment) {
        this.editor = fragment;
    }

    public final BrushEditor editor;
}
