/*
 * Audio capture choices, each with a user-facing label.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model

enum class AudioSource(val displayName: String) {
    MUTE("No Audio"),
    INTERNAL("Internal Audio"),
    MICROPHONE("Microphone"),
    MIX("Mix")
}
