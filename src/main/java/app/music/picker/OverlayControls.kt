package app.music.picker

import android.view.View

/** The views of a track row of the music library sheet (layout inflate2), as TrackAdapter binds them. */
class OverlayControls(
    val rootLayout: View,
    val bookmarkButton: View,
    val coverImage: View,
    val animationView: View,
    val durationText: View,
    val titleText: View,
    val trendingBadge: View,
    val kind: Int,
)
