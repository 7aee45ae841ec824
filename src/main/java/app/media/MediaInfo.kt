package app.media

/** Duration (ms) and picture size read from a video file; zeros when it could not be read. */
class MediaInfo(val duration: Int, val width: Int, val height: Int)
