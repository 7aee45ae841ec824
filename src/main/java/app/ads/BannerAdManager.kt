/*
 * Holds one Ad Manager banner per instance, loaded at a width read from preferences. loadState
 * tracks the banner: 3 while loading, then 1 or 2 when AdListenerAdapter in mode 1 reports success
 * or failure, and 0 after destroy.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.prefs.AppPreferences

class BannerAdManager(val mContext: Context) {

    var adView: AdManagerAdView? = null
    var loadState = 0
    var lifecycleObserver: app.ads.AdLifecycleObserver? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: BannerAdManager? = null
    }

    fun loadBanner(prefs: AppPreferences) {
        // Destroying first releases any earlier view before the state moves to 3.
        destroyBanner()
        loadState = 3
        AdManagerAdView(mContext).also {
            adView = it
            it.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            val request = AdRequest.Builder().build()
            // The stored width minus 18 is used; below 100 it falls back to 350, e.g. a missing
            // value gives -18 and so 350, while 400 gives 382.
            val adWidth = prefs.getPreferences().getInt("AD_WIDTH", 0) - 18
            val adSize = AdSize.getInlineAdaptiveBannerAdSize(
                if (adWidth < 100) 350 else adWidth, 380
            )
            adView?.setAdSize(adSize)
            adView?.adListener = app.ads.AdListenerAdapter(this, 1)
            adView?.loadAd(request)
        }
    }

    fun destroyBanner() {
        loadState = 0
        adView?.destroy()
        adView = null
    }
}
