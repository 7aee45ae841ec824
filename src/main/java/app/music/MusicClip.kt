/*
 * A track span in milliseconds plus volume; reversed spans give zero duration.
 */
package app.music

data class MusicClip(
    val track: MusicTrack,
    val startMs: Long,
    val endMs: Long,
    val volume: Float
) {
    fun getDurationMs(): Long {
        return (endMs - startMs).coerceAtLeast(0L)
    }
}
