package app.recorder.pipeline

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException

/** Failure raised while starting a recording, together with the microphone and internal-audio flags. */
class StartFailure(
    @JvmField
    val error: RecorderStartException,
    @JvmField
    val micEnabled: Boolean,
    val internalEnabled: Boolean,
)
