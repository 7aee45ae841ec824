package app.recorder2

/**
 * What is known about a recording that ended without a stop: the step that ended it, the capture
 * settings and the state of the output file. A value that was never stored reads "unknown".
 */
data class InterruptedSnapshot(
    val operation: String,
    val destination: String,
    val croppingUsed: String,
    val duration: String,
    val videoSize: String,
    val fileExists: String,
    val fileReadable: String,
    val muxError: String,
    val bitrateVal: String,
    val keyframe: String,
    val ram: String,
    val quality: String,
    val fps: String,
    val audio: String
)
