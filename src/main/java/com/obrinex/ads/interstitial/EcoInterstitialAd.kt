package com.obrinex.ads.interstitial

/**
 * Stand-in for the in-house interstitial that EcoInterstitialAdActivity shows (the ad service is
 * not rebuilt): it is handed to the activity as a sticky event and holds the action that closes
 * the activity.
 */
class EcoInterstitialAd {
    var uiAction: (() -> Any?)? = null
}
