/*
 * Fills in the price call-to-action on the resolution paywall once a price and trial length are
 * known, and runs as a Runnable on the UI thread. Kind 0 writes into the views of
 * ActivityVideoResolutionBinding and any other kind into ActivityVideoResolution2Binding. Both
 * paths format the same strings, record the raw price on the activity, hide the loading indicator
 * and show the label. The activity's binding must match the kind and iapConfig must be set, or the
 * casts and !! throw.
 */
package app.resolution

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.ActivityVideoResolution2Binding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.ActivityVideoResolutionBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity

class PaywallTextUpdater(
    private val activity: VideoResolutionActivity,
    private val price: String,
    private val dayTrial: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.fadeInView((activity.binding as ActivityVideoResolutionBinding).tvTitle)
                activity.priceOrigin = price
                // Store-formatted prices such as "US$4.99" become "$4.99", and other currencies
                // pass through unchanged; priceOrigin above keeps the untouched string.
                val rawPrice = price.replace("US$", "$")
                val period = activity.getPeriodLabel(activity.iapConfig!!.time)
                val fmtPrice =
                    activity.getString(2131953069, rawPrice, period)
                // An empty dayTrial chooses the no-trial format; otherwise the trial length goes
                // in front of the formatted price, and the secondary trial line is written only
                // while the preference is false.
                val mainLabel = if (dayTrial.isNotEmpty()) {
                    if (!activity.prefs.getBoolean("is_text_CTA_Resolution_Paywall")) {
                        val trialLabel =
                            activity.getString(2131951929, dayTrial)
                        (activity.binding as ActivityVideoResolutionBinding).tvLimitOfUse
                            .text = trialLabel
                    }
                    activity.getString(2131953081, dayTrial, fmtPrice)
                } else {
                    activity.getString(2131953075, fmtPrice)
                }
                val resolutionBinding = activity.binding as ActivityVideoResolutionBinding
                with(resolutionBinding.tvPriceLimit) {
                    text = mainLabel
                    // isInvisible keeps the loader's layout space, so surrounding views do not
                    // shift when it hides.
                    resolutionBinding.loadingPrice.isInvisible = true
                    isVisible = true
                }
            }

            else -> {
                activity.priceOrigin = price
                activity.fadeInView((activity.binding as ActivityVideoResolution2Binding).tvChooseQuality)
                val rawPrice = price.replace("US$", "$")
                val period = activity.getPeriodLabel(activity.iapConfig!!.time)
                val fmtPrice =
                    activity.getString(2131953069, rawPrice, period)
                val mainLabel = if (dayTrial.isNotEmpty()) {
                    if (!activity.prefs.getBoolean("is_text_CTA_Resolution_Paywall")) {
                        val trialLabel =
                            activity.getString(2131951929, dayTrial)
                        (activity.binding as ActivityVideoResolution2Binding).tvSubComment
                            .text = trialLabel
                    }
                    activity.getString(2131953081, dayTrial, fmtPrice)
                } else {
                    activity.getString(2131953075, fmtPrice)
                }
                val resolutionBinding = activity.binding as ActivityVideoResolution2Binding
                with(resolutionBinding.btnContinue) {
                    text = mainLabel
                    resolutionBinding.loadingPrice.isInvisible = true
                    isVisible = true
                }
            }
        }
    }
}
