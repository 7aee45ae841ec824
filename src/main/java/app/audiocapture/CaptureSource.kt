package app.audiocapture

/** The record the timestamp tracker last followed; NONE makes it start over on the next read. */
enum class CaptureSource {
    NONE,
    MIC,
    INTERNAL
}
