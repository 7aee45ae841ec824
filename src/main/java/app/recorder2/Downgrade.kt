/*
 * Immutable record of the quality and fps that were requested against those actually used, plus
 * whether fps was dropped.
 */
package app.recorder2

data class Downgrade(
    val requestedQuality: Int,
    val requestedFps: Int,
    val actualQuality: Int?,
    val actualFps: Int,
    val fpsDropped: Boolean
)
