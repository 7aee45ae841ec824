package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.dialog;

import android.view.View;

import binding.ViewClickListener;

/**
 * Click listener for txt_go_to_setting in DialogRequestPermissionsAudio. It holds no dialog
 * reference.
 */
public final class AudioGoToSettingClickListener extends ViewClickListener {
    @Override
    public final void handleClick(View view) {
        throw null;
    }
}
