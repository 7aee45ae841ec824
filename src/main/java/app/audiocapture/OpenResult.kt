package app.audiocapture

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource

/**
 * Either report may be null; stateNote and fxReport default to null.
 */
internal class OpenResult(
    val achieved: AudioSource,
    val micReport: DelayedStream?,
    val internalReport: DelayedStream?,
    val stateNote: String? = null,
    val fxReport: DelayedStream? = null
) {
    // True when a state note is set or either report is still pending.
    fun isResolved(): Boolean {
        return stateNote != null ||
            micReport?.state == SourceState.PENDING ||
            internalReport?.state == SourceState.PENDING
    }
}
