/*
 * Holds one process exit's reason, importance, timestamp, memory figures, status and description.
 */
package app.recorder2

data class ExitSnapshot(
    val reason: String,
    val importance: String,
    val timestamp: Long,
    val pss: String,
    val rss: String,
    val status: String,
    val description: String
)
