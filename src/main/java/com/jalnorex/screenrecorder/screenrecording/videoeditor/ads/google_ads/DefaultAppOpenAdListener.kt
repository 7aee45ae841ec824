/*
 * Provides an EcoAppOpenAdListener whose onAdReady callback takes no action.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.google_ads

import appopenad.EcoAppOpenAd
import appopenad.EcoAppOpenAdListener

class DefaultAppOpenAdListener : EcoAppOpenAdListener() {

    override fun onAdReady(ecoAppOpenAd: EcoAppOpenAd) {
    }
}
