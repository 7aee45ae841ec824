package media.codec

import android.media.MediaCodec
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.onboarding2.PageFactory

/**
 * Rewrites codec buffer timestamps so that they keep increasing, using state kept across calls.
 * lastPtsUs holds the previous result, clampCount counts consecutive clamped frames, and
 * clampReported limits Crashlytics to one report per instance. Because each call depends on the
 * one before, frames must be passed in order.
 */
abstract class TimestampClamper {
    var lastPtsUs: Long = 0L

    @Volatile
    var currentTimeUs: Long = 0L

    var clampCount: Int = 0

    var clampReported: Boolean = false

    val lazyInstance = lazy(PageFactory(12))

    /**
     * Copies `oldInfo` into `newInfo` with `ptsOffsetUs` subtracted from the presentation time,
     * clamping it to at least `lastPtsUs + MIN_STEP_US` so that timestamps keep increasing.
     */
    fun clampPresentationTime(
        newInfo: MediaCodec.BufferInfo,
        oldInfo: MediaCodec.BufferInfo,
        ptsOffsetUs: Long,
    ) {
        newInfo.flags = oldInfo.flags
        newInfo.offset = oldInfo.offset
        newInfo.size = oldInfo.size
        var ptsUs = oldInfo.presentationTimeUs - ptsOffsetUs
        val last = lastPtsUs
        // Example: with lastPtsUs 5000, input 10000 and offset 6000, ptsUs is 4000, which is not
        // above 5000, so it becomes 6000.
        if (ptsUs <= last) {
            ptsUs = MIN_STEP_US + last
            val count = ++clampCount
            // Report once when the clamp keeps firing on consecutive frames
            if (!clampReported && count >= CLAMP_ALERT_THRESHOLD) {
                clampReported = true
                // runCatching stops a failure in reporting from breaking timestamp handling.
                runCatching {
                    FirebaseCrashlytics.getInstance()
                        .recordException(
                            IllegalStateException(
                                "PTS clamp runaway: " + javaClass.simpleName +
                                    " ep don dieu " + clampCount + " khung lien tiep"
                            )
                        )
                }
            }
        } else {
            // One frame that needs no clamping resets the count, so reaching the threshold of 30
            // takes consecutive clamps.
            clampCount = 0
        }
        // The value stored here has not been floored at zero; only the output written to newInfo
        // is.
        lastPtsUs = ptsUs
        newInfo.presentationTimeUs = Math.max(0L, ptsUs)
    }

    companion object {
        const val MIN_STEP_US = 1000L
        const val CLAMP_ALERT_THRESHOLD = 30
    }
}
