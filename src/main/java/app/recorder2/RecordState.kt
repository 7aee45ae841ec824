package app.recorder2

/**
 * Where the recorder service stands: IDLE until a start is asked for, PREPARING while the
 * countdown and permissions run, STARTING while the projection and encoders come up, RECORDING
 * (paused or not) and STOPPING until the file is closed.
 */
enum class RecordState {
    IDLE,
    PREPARING,
    STARTING,
    RECORDING,
    STOPPING
}
