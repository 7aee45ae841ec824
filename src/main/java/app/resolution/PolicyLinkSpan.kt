/*
 * Makes a stretch of text clickable so that a tap opens a policy page through AppUtils.launchUrl
 * on the resolution activity.
 */
package app.resolution

import android.text.style.ClickableSpan
import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity

class PolicyLinkSpan(private val activity: VideoResolutionActivity, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Kind 0 opens the privacy policy, and any other value, negatives included, opens the
        // terms and conditions page.
        when (kind) {
            0 -> with(app.util.AppUtils) { activity.launchUrl("https://policy.vendor.example/privacy-policy/screen-recorder") }
            else -> with(app.util.AppUtils) {
                activity.launchUrl("https://policy.vendor.example/terms-conditions/erecorder-terms-conditions")
            }
        }
    }
}
