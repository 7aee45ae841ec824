/*
 * Routes an AdListener's load callbacks to one of five owner types picked by mode. Mode 0 drives
 * an AdManagerBannerLoader's listener, while every other mode writes a load status into its owner:
 * 1 on success and 2 on failure.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads2.AdBannerLoader
import app.ads3.AdViewHolder

// mode selects which owner type this listener reports the load result to
class AdListenerAdapter(private val host: Any, private val mode: Int) : AdListener() {

    /**
     * Modes 1, 3 and 4 ignore the close event; every other mode keeps the base behavior.
     */
    override fun onAdClosed() {
        when (mode) {
            1, 3, 4 -> {}
            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (mode) {
            0 -> {
                super.onAdFailedToLoad(adError)
                val h = host as AdManagerBannerLoader
                h.listener.destroyAd()
            }
            1 -> (host as BannerAdManager).loadState = 2
            2 -> (host as AdBannerLoader).loadStatus = 2
            3 -> (host as app.ads3.BannerAdManager).loadState = 2
            else -> (host as AdViewHolder).loadState = 2
        }
    }

    override fun onAdLoaded() {
        when (mode) {
            // Mode 0 shows the banner through the loader's listener when the view exists, and
            // otherwise asks the listener to destroy the ad, the same call a failed load makes.
            0 -> {
                super.onAdLoaded()
                val h = host as AdManagerBannerLoader
                val view = h.adManagerView
                if (view != null) {
                    h.listener.showAdView(view)
                } else {
                    h.listener.destroyAd()
                }
            }
            1 -> (host as BannerAdManager).loadState = 1
            2 -> (host as AdBannerLoader).loadStatus = 1
            3 -> (host as app.ads3.BannerAdManager).loadState = 1
            else -> (host as AdViewHolder).loadState = 1
        }
    }

    private fun unusedHook() {}
    private fun unusedCallback() {}
    private fun unusedHandler() {}
}
