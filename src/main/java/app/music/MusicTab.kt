package app.music

/** The music library sheet's tabs: every bundled track, the top trending ones, the bookmarked ones. */
enum class MusicTab { ALL, TOP_TRENDING, SAVED }
