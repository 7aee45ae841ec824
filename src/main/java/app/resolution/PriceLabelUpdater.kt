package app.resolution

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import java.util.Locale

/**
 * Puts the price of the quality product, per period, into the paywall's price label; kind 0 is
 * the later version of the screen and any other kind the first one, both now one label.
 */
class PriceLabelUpdater(
    private val activity: VideoResolutionActivity,
    private val price: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        activity.fadeInView(activity.priceText)
        // Appends the lowercased period label to the price. For example, price "$4.99"
        // with label "ABC" gives "$4.99/abc". Locale.ROOT keeps the lowercasing
        // independent of the device locale.
        val priceTemplate =
            "$price/${activity.getString(2131952253).lowercase(Locale.ROOT)}"
        val fmtText = activity.getString(2131951876, activity.getString(2131952539), priceTemplate)
        activity.priceText.text = fmtText
    }
}
