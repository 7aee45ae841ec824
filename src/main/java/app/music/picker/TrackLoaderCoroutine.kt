/*
 * Loads the music list off the main thread, then restores the previously chosen track and scrolls
 * to it. Tracks are fetched on Dispatchers.IO and assigned back on the caller's context, after
 * which the sheet rebuilds its list.
 */
package app.music.picker

import androidx.recyclerview.widget.RecyclerView
import app.music.MusicTrack
import app.task.UiTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackLoaderCoroutine(
    private val target: MusicLibraryBottomSheet
) {

    suspend fun load() {
        val repo = target.stateLazy.value
        target.tracks = withContext(Dispatchers.IO) {
            repo.loadMusicList()
        }

        // Restore the previously selected track
        val subtitle = target.subtitleLazy.value
        // subtitleLazy holds the id of the earlier pick; if it is null or no longer in the list,
        // nothing is restored or scrolled.
        val previousTrack = subtitle?.let { subtitleId ->
            target.tracks.firstOrNull { it.id == subtitleId }
        }
        if (previousTrack != null) {
            target.showTrack(previousTrack, false)
        }
        target.updateTrackList()

        // Scroll to selected item
        if (previousTrack != null) {
            val adapter = target.trackAdapter
            if (adapter != null) {
                // The row position is taken from the adapter's items, not from tracks, since these
                // are the rows the list actually shows.
                val selectedIndex = adapter.items.indexOfFirst {
                    (it as MusicTrack).id == previousTrack.id
                }
                if (selectedIndex >= 0) {
                    val rv = target.binding.trackList as RecyclerView
                    // Posting runs the UiTask on a later UI-thread pass, after the list update
                    // above has been queued.
                    rv.post(UiTask(rv, selectedIndex, 9))
                }
            }
        }
    }
}
