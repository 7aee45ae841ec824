package app.resolution

import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.ActivityVideoResolution2Binding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.ActivityVideoResolutionBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import java.util.Locale

/**
 * Kind 0 casts binding to ActivityVideoResolution2Binding, and any other kind casts it to
 * ActivityVideoResolutionBinding. Using the wrong kind for the inflated layout throws
 * ClassCastException.
 */
class PriceLabelUpdater(
    private val activity: VideoResolutionActivity,
    private val price: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.fadeInView((activity.binding as ActivityVideoResolution2Binding).tvChooseQuality)
                // Appends the lowercased period label to the price. For example, price "$4.99"
                // with label "ABC" gives "$4.99/abc". Locale.ROOT keeps the lowercasing
                // independent of the device locale.
                val priceTemplate =
                    "$price/${activity.getString(2131952253).lowercase(Locale.ROOT)}"
                val fmtText = activity.getString(2131951876, activity.getString(2131952539), priceTemplate)
                (activity.binding as ActivityVideoResolution2Binding).btnContinue
                    .text = fmtText
            }

            else -> {
                activity.fadeInView((activity.binding as ActivityVideoResolutionBinding).tvTitle)
                val priceTemplate =
                    "$price/${activity.getString(2131952253).lowercase(Locale.ROOT)}"
                val fmtText = activity.getString(2131951876, activity.getString(2131952539), priceTemplate)
                (activity.binding as ActivityVideoResolutionBinding).tvPriceLimit
                    .text = fmtText
            }
        }
    }
}
