package app.recorder.pipeline

/** Where the recording engine is between start and stop. */
enum class RecorderState {
    IDLE,
    STARTING,
    AWAITING_FIRST_SAMPLE,
    RUNNING,
    STOPPING,
    STOPPED
}
