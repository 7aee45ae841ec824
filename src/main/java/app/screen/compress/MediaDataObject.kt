package app.screen.compress

/** One segment of the video the in-app compressor works through: where it starts and ends, in ms. */
class MediaDataObject(val startMs: Long = 0L, val endMs: Long = 0L)
