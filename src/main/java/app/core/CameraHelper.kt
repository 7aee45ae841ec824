package app.core

import video.VideoQuality
import kotlin.math.max

/**
 * kind only changes what toString reports. The roles R8 merged in from libraries (Glide's bitmap
 * pool and disk cache, Crashlytics settings and stack-trace trimming, the data transport's
 * scheduler config, CameraX quirks and use-case types, the player's track output) run in those
 * libraries.
 */
class CameraHelper(@JvmField val kind: Int) {

    companion object {
        @JvmField
        var instance: CameraHelper? = null

        /** resolution picker theo cạnh dài */
        @JvmStatic
        fun chooseResolution(heightPx: Int, widthPx: Int): VideoQuality {
            // Only the longer edge decides, so 1920x1080 and 1080x1920 both give P1080.
            val longEdge = max(widthPx,heightPx)
            // Thresholds are checked from the top and the first match wins, e.g. 2000x1000 gives
            // P1080 because 2000 < 2560.
            return when {
                longEdge >= 3840 -> VideoQuality.P4K    // Ultra HD
                longEdge >= 2560 -> VideoQuality.P2K    // 2K
                longEdge >= 1920 -> VideoQuality.P1080   // Full HD
                longEdge >= 1280 -> VideoQuality.P720   // HD
                longEdge >=  854 -> VideoQuality.P480   // 480p
                longEdge >=  640 -> VideoQuality.P360   // 360p
                longEdge >=  426 -> VideoQuality.P240   // 240p
                else             -> VideoQuality.P720   // mặc định HD nếu nhỏ hơn
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 7 gets this label; other kinds use the default Object text.
            7 -> "EmptyConsumer"
            else -> super.toString()
        }
    }
}
