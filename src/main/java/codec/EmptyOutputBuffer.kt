package codec

/** A dequeued output slot of an encoder that had no buffer to read; it still has to be released. */
data class EmptyOutputBuffer(val index: Int)
