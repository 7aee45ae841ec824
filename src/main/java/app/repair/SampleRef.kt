package app.repair

/** A frame found in the media data and the expected sample it was matched to (-1 when none). */
class SampleRef(val size: Int, val trackIndex: Int, val offset: Long, val keyFrame: Boolean)
