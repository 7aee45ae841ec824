/*
 * Checks each bundled track against the length it claims, and a user-picked track against the file
 * system. The track list comes from MusicRepository and each file from MusicAssetCacher. The
 * catalogue test runs ffprobe, so that tool must be on the test machine's path.
 */
package app.music

import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Music for a merge comes from the bundled catalogue or from a file the user picked; either way it
 * must end up as a file ffmpeg can read.
 */
@RunWith(RobolectricTestRunner::class)
class BundledMusicTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = MusicRepository(context, AppPreferences(context))

    @Test
    fun everyListedTrackIsStagedAsAnAudioFile() = runBlocking {
        val tracks = repository.loadMusicList()
        assertTrue(tracks.isNotEmpty())
        // Duplicate ids would make the set smaller than the list and fail here.
        assertEquals(tracks.size, tracks.map { it.id }.toSet().size)
        for (track in tracks) {
            val file = MusicAssetCacher(track, repository).cache()!!
            val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0",
                "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
                .redirectErrorStream(true).start()
            probe.waitFor(30, TimeUnit.SECONDS)
            val seconds = probe.inputStream.bufferedReader().readText().trim().toDouble()
            // The allowed drift is 0.5 s. A durationMs of 95400 expects 95.4, so a probe result
            // between 94.9 and 95.9 passes.
            assertEquals(track.id, track.durationMs / 1000.0, seconds, 0.5)
            // A second request reuses the staged copy.
            assertEquals(file, MusicAssetCacher(track, repository).cache())
        }
    }

    @Test
    fun aPickedFileIsUsedWhereItIsAndAMissingOneIsRefused() = runBlocking {
        val picked = File(context.cacheDir, "picked.mp3").apply { writeBytes(ByteArray(16)) }
        val track = MusicTrack("picked", "Picked", picked.path, 0, false, "")
        // A picked path comes back as a file equal to it, with no staged copy.
        assertEquals(picked, MusicAssetCacher(track, repository).cache())
        picked.delete()
        // Once the file is gone, cache answers null.
        assertNull(MusicAssetCacher(track, repository).cache())
    }
}
