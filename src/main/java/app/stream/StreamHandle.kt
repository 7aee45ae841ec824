package app.stream

/** An open stream that its owner closes when done (ActionHandler kind 26). */
interface StreamHandle {
    fun close()
}
