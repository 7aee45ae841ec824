package app.model

/** One audio track: a picked song, an extracted track or the music of a merge. */
class AudioItem(
    var path: String? = null,
    var name: String? = null,
    /** Length in milliseconds. */
    var duration: Long = 0L,
) {
    var selected = false
    /** True while this track previews in the merge editor's music sheet. */
    var isPlaying = false
}
