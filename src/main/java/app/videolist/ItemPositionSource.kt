package app.videolist

/** A list row that can tell its current position, -1 when it has none. */
interface ItemPositionSource {
    fun position(): Int
}
