package ads

import android.content.Context
import android.view.View

/**
 * Stand-in for the banner ad loader the floating menu shows its banner from (the ad network is not
 * rebuilt): no banner ever loads, so [bannerView] stays null.
 */
class AdBannerManager(context: Context) {
    /** Placement label of the loaded banner, for the impression log. */
    var label: String = ""
    /** When the banner loaded (ms). */
    var loadedAt: Long = 0L

    companion object {
        @JvmStatic var instance: AdBannerManager? = null
        @JvmStatic var bannerView: View? = null
    }
}
