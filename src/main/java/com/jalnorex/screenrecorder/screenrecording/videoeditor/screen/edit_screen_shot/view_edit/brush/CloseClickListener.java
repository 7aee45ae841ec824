/*
 * Debounced listener that calls BrushEditor.onClickClose for the close icon; that method logs the
 * back event, tracks the click and asks the callback to close the editor.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.brush;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View p0) {
        editor.onClickClose(p0);
    }

    public CloseClickListener(BrushEditor fragment) {
        this.editor = fragment;
    }

    public final BrushEditor editor;
}
