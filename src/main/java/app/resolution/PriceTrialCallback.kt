/*
 * Receives a price and a trial length as two untyped values and posts a PaywallTextUpdater for
 * them to the UI thread; kind 0 stays 0 and any other kind becomes 1.
 */
package app.resolution

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity

class PriceTrialCallback(
    private val activity: VideoResolutionActivity,
    private val kind: Int,
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> activity.runOnUiThread(PaywallTextUpdater(activity, p1 as String, p2 as String, 0))

            else -> activity.runOnUiThread(PaywallTextUpdater(activity, p1 as String, p2 as String, 1))
        }
    }
}
