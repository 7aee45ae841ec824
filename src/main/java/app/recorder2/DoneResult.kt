package app.recorder2

/** A recording whose MediaResult arrived in RecordingCache. */
class DoneResult(@JvmField val result: MediaResult) : FileProbeResult
