/*
 * Describes one catalogue track with value-based equality: two instances match only when all six
 * properties are equal, and hashCode combines the same six so equal tracks hash alike.
 */
package app.music

class MusicTrack(
    val id: String,
    val title: String,
    /**
     * Either "asset:///music/<fileName>" for a track bundled in `assets/music/`,
     * or a local file path.
     */
    val uri: String,
    val durationMs: Long,
    val isTopTrending: Boolean,
    val thumbnailUrl: String,
) {
    /**
     * Tracks that share an id but differ in title, duration or thumbnail are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicTrack) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (uri != other.uri) return false
        if (durationMs != other.durationMs) return false
        if (isTopTrending != other.isTopTrending) return false
        if (thumbnailUrl != other.thumbnailUrl) return false

        return true
    }

    /**
     * Folds each field's hash into the running result with multiplier 31, using the same field
     * order as equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + isTopTrending.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        return result
    }

    override fun toString(): String =
        "MusicTrack(id=$id, title=$title, uri=$uri, durationMs=$durationMs, isTopTrending=$isTopTrending, thumbnailUrl=$thumbnailUrl)"
}
