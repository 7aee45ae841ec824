/*
 * Holds a pending recording's start time, a seconds count, path, URI and capture settings.
 */
package app.recorder2

data class Pending(
    val startAt: Long,
    val second: Long,
    val floating: String,
    val path: String,
    val uri: String,
    val ramTier: String,
    val quality: String,
    val fps: String,
    val audio: String
)
