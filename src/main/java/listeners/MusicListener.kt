package listeners

/** What the merge editor tells the music list whose track it is previewing. */
interface MusicListener {
    fun onPreviewStopped()

    fun onTrackPaused(position: Int)
}
