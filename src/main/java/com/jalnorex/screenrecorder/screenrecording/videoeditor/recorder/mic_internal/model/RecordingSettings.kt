/*
 * Maps each audio source to the string resource for its fallback message. MIX has no message and
 * yields null.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model

import androidx.annotation.StringRes

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

@get:StringRes
val AudioSource.fallbackMessageRes: Int?
    get() = when (this) {
        AudioSource.MICROPHONE -> R.string.audio_fallback_plain_recording
        AudioSource.INTERNAL -> R.string.audio_fallback_video_era
        AudioSource.MUTE -> R.string.audio_fallback_muted
        AudioSource.MIX -> null
    }
