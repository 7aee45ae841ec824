package app.repair

/** An expected sample placed at an offset of the media data, with the size found there. */
class PlacedSample(val sample: SampleEntry, val offset: Long, val size: Int)
