package app.audiocapture

/**
 * How far the open of one audio source got: opened, failed, or still running when the wait ended.
 */
enum class SourceState {
    OK,
    FAIL,
    PENDING
}
