package app.music

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.withLock
import java.io.File

internal class MusicAssetCacher(
    private val track: MusicTrack,
    private val repository: MusicRepository,
) {
    /**
     * Returns a local [File] for [track]. Bundled tracks are copied from assets
     * into the cache directory unless an up-to-date copy is already there.
     *
     * Returns null when a non-bundled file does not exist or staging fails.
     */
    suspend fun cache(): File? {
        // Non-bundled — return the local file if it exists.
        if (!track.uri.startsWith("asset:///music/")) {
            val localFile = File(track.uri)
            // Non-bundled URIs are used directly as file paths.
            return localFile.takeIf { it.exists() }
        }

        // Bundled asset — derive on-disk cache path under <cacheDir>/music
        val assetPath = "music/" + track.uri.removePrefix("asset:///music/")
        val fileName = assetPath.removePrefix("music/")
        val cached = File(File(repository.context.cacheDir, "music"), fileName)

        // Check and staging run under one lock so a second caller for the same
        // asset waits and uses the freshly-written cache.
        return repository.mutex.withLock {
            if (cached.exists() && cached.length() > 0) {
                val sourceSize = repository.getAssetSize(assetPath)
                // A non-empty copy is reused when its length matches the asset, or when the asset
                // size is unknown (-1).
                if (sourceSize < 0 || cached.length() == sourceSize) return@withLock cached
            }

            // The copy goes to a temp file and is renamed afterwards, so an interrupted copy never
            // leaves a partial file under the final name.
            val tmp = File(cached.parentFile, "${cached.name}.tmp")
            runCatching {
                cached.parentFile?.mkdirs()
                repository.context.assets.open(assetPath).use { input ->
                    tmp.outputStream().use { output -> input.copyTo(output) }
                }
                cached.delete()
                if (!tmp.renameTo(cached)) {
                    throw IllegalStateException("rename ${tmp.name} failed")
                }
                cached
            }.onFailure {
                // Any failure, including a failed rename, is recorded. The temp file is then
                // removed and null is returned.
                FirebaseCrashlytics.getInstance().recordException(it)
                tmp.delete()
            }.getOrNull()
        }
    }
}
