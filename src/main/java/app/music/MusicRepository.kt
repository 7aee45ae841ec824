package app.music

import android.content.Context
import app.prefs.AppPreferences
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException

/**
 * Loads the bundled music catalogue from `assets/music/music_list.json`
 * and reads the saved-music IDs from the app settings.
 */
class MusicRepository(
    internal val context: Context,
    internal val appSettingManager: AppPreferences,
) {

    /** In-memory snapshot of the bundled catalogue. */
    @Volatile
    var cachedMusicList: List<MusicTrack>? = null

    /** Guards staging of bundled assets into the cache directory. */
    internal val mutex: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()

    // ================================================================================
    // INTERNAL
    // ================================================================================

    /** Returns the uncompressed on-disk size of an asset file, or -1 if unknown. */
    fun getAssetSize(assetPath: String): Long =
        runCatching { context.assets.openFd(assetPath).use { it.length } }
            .getOrDefault(-1L)

    // ================================================================================
    // BUNDLED CATALOGUE (assets/music/music_list.json)
    // ================================================================================

    @Throws(IOException::class, JSONException::class)
    fun loadMusicList(): MutableList<MusicTrack> {
        val json = context.assets.open("music/music_list.json")
            .bufferedReader()
            .use { it.readText() }
        // A malformed document throws JSONException out of this method; only individual bad
        // entries are skipped.
        val arr = JSONArray(json)
        return ArrayList<MusicTrack>(arr.length()).apply {
            for (i in 0 until arr.length()) {
                // Non-object array elements are skipped rather than failing the whole list.
                val obj = arr.optJSONObject(i) ?: continue
                val fileName = obj.optString("fileName").takeIf { it.isNotEmpty() }

                // Resolve URI: explicit url field wins, fallback to bundled asset
                val explicitUrl = obj.optString("url").takeIf { it.isNotEmpty() }
                // A non-empty url wins; otherwise fileName maps to the bundled asset path, and
                // entries with neither are dropped.
                val uri = explicitUrl ?: if (!fileName.isNullOrEmpty()) {
                    "asset:///music/$fileName"
                } else {
                    continue // skip malformed entries
                }

                // A missing id falls back to fileName, which is empty when only url is given.
                // Other missing fields default to an empty string, 0 or false.
                add(
                    MusicTrack(
                        id = obj.optString("id", fileName ?: ""),
                        title = obj.optString("title"),
                        uri = uri,
                        durationMs = obj.optLong("durationMs"),
                        isTopTrending = obj.optBoolean("topTrending"),
                        thumbnailUrl = obj.optString("thumbnailUrl"),
                    ),
                )
            }
        }
    }

    // ================================================================================
    // SAVED MUSIC
    // ================================================================================

    /** Synchronous accessor for saved-music IDs. Returns a fresh set snapshot. */
    fun getSavedMusicIds(): MutableSet<String> {
        // An empty stored value splits into one blank element, which the filter removes, giving an
        // empty set. Duplicate IDs collapse into one entry.
        return appSettingManager.getString("PREFS_SAVED_MUSIC_IDS")
            .split(",")
            .filterNot { it.isBlank() }
            .toMutableSet()
    }
}
