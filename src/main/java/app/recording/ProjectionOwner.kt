package app.recording

/** Who holds the session's MediaProjection: the recorder or a one-off screenshot. */
enum class ProjectionOwner {
    RECORDER,
    SCREENSHOT
}
