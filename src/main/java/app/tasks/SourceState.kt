package app.tasks

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource

/**
 * The source a MIX recording fell back to, and whether the internal source was still to be
 * reopened (cached) when it did.
 */
class SourceState(val cached: Boolean, val source: AudioSource)
