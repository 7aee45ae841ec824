/*
 * Describes an interrupted recording: exit reason, memory and status figures, file, duration and
 * the quality, fps and audio settings used.
 */
package app.recorder2

data class Interrupted(
    val reason: String,
    val floating: String,
    val duration: String,
    val importance: String,
    val file: String,
    val deadAgo: String,
    val pss: String,
    val rss: String,
    val status: String,
    val description: String,
    val ramTier: String,
    val quality: String,
    val fps: String,
    val audio: String
)
