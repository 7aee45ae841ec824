/*
 * Debounced click listener that DialogRequestPermissionsAudio_ViewBinding attaches to that
 * dialog's go-to-setting view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AudioGoToSettingClickListener extends DebouncingOnClickListener {
    @Override
    public final void doClick(View view) {
        throw null;
    }
}
