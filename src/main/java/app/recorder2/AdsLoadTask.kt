/*
 * Loads up to three kinds of ads for the save flow, and does nothing when the service's
 * adsDisabled flag is set. A stored country code decides which kinds load. The interstitial loads
 * unless a settings flag turns it off. The banner and the inline adaptive banner each reuse or
 * create a shared singleton before loading, and the inline banner's size comes from the screen
 * width and a stored height setting.
 */
package app.recorder2

import app.ads.AdListenerAdapter
import app.ads.BannerAdManager
import app.ads.InterstitialLoadCallback
import app.ads.InterstitialManager
import app.ads3.AdViewHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

suspend fun loadSaveAds(service: RecorderService) {
    if (!service.adsDisabled) {
        // Unknown or missing codes map to an empty name, so only the checks below that name a
        // country exclude anything.
        val country = when (service.appSettingManager().prefs().getInt("country_remove_ads", 0)) {
            1 -> "JAPAN"
            2 -> "INDO"
            3 -> "THAILAND"
            4 -> "ARGENTINA"
            5 -> "US"
            6 -> "BRAZIL"
            else -> ""
        }
        if (!service.appSettingManager().getBoolean("is_turn_off_save_inter")) {
            val prefs = service.appSettingManager()
            // The shared manager is created and stored only when absent, and its retry count is
            // zeroed before each new load.
            val manager = InterstitialManager.instance ?: InterstitialManager(prefs).also { InterstitialManager.instance = it }
            val context = service.applicationContext
            val proxyService = service
            manager.retryCount = 0
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, InterstitialLoadCallback(1, proxyService, manager))
        }
        // The banner loads only for ARGENTINA or an unmapped code, since every other mapped
        // country is excluded here.
        if (!country.equals("JAPAN") && !country.equals("INDO") && !country.equals("THAILAND") && !country.equals("US") && !country.equals("BRAZIL")) {
            val banner = BannerAdManager.instance ?: BannerAdManager(service).also { BannerAdManager.instance = it }
            banner.destroyBanner()
            // The instance is read again after destroyBanner, and a new manager is created and
            // stored if none is set by then.
            val nextBanner = BannerAdManager.instance ?: BannerAdManager(service).also { BannerAdManager.instance = it }
            nextBanner.loadBanner(service.appSettingManager())
        }
        if (service.appSettingManager().getBoolean("is_show_inline_saving") && !country.equals("INDO") && !country.equals("THAILAND")) {
            val holder = AdViewHolder.instance ?: AdViewHolder(service).also { AdViewHolder.instance = it }
            holder.loadState = 0
            // Any previous inline view is destroyed and dropped before a new AdView replaces it.
            holder.adView?.destroy()
            holder.adView = null
            // With no stored AD_WIDTH, the width in dp is derived from the screen. For example,
            // 1080 px at density 2.75 gives 392.7, which truncates to 392 and becomes 384 after
            // the 8 is subtracted.
            val configuredWidth = if (service.appSettingManager().prefs().getInt("AD_WIDTH", 0) == 0) {
                val computed = service.resources.displayMetrics.widthPixels.toFloat() / service.resources.displayMetrics.density
                computed.toInt()
            } else {
                service.appSettingManager().prefs().getInt("AD_WIDTH", 0)
            }
            val width = configuredWidth - 8
            val inlineHolder = AdViewHolder.instance ?: AdViewHolder(service).also { AdViewHolder.instance = it }
            // Takes 39% of the stored height, truncated, so a stored 1000 gives 390 and an unset
            // value gives 0.
            val maxHeight = (service.appSettingManager().prefs().getInt("MAX_HEIGHT_INLINE_SAVE", 0) * 0.39f).toInt()
            inlineHolder.loadState = 3
            val adView = AdView(inlineHolder.context)
            inlineHolder.adView = adView
            adView.setAdUnitId("YOUR_INLINE_BANNER_AD_UNIT_ID")
            val request = AdRequest.Builder().build()
            inlineHolder.adView?.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(width, maxHeight))
            inlineHolder.adView?.setAdListener(AdListenerAdapter(inlineHolder, 4))
            inlineHolder.adView?.loadAd(request)
        }
    }
}
