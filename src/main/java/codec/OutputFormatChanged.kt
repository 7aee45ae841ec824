package codec

/** The encoder reported its output format; the muxer track is added from it. */
object OutputFormatChanged
