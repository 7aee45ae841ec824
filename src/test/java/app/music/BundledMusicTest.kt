package app.music

import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The merge screen offers the bundled tracks: each listed one must be there to add to a video. */
@RunWith(RobolectricTestRunner::class)
class BundledMusicTest {
    @Test
    fun everyListedTrackIsBundled() {
        val context = RuntimeEnvironment.getApplication()
        val tracks = MusicRepository(context, AppPreferences(context)).loadMusicList()
        assertTrue(tracks.isNotEmpty())
        for (track in tracks) {
            assertTrue(track.uri, track.uri.startsWith("asset:///music/"))
            val size = context.assets.open("music/" + track.uri.removePrefix("asset:///music/")).use { it.available() }
            assertTrue(track.id, size > 0)
        }
        assertEquals(tracks.size, tracks.map { it.id }.toSet().size)
    }
}
