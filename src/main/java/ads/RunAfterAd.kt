package ads

import android.app.Activity

/**
 * Runs [action] after the interstitial [showAd] asks for has closed. No interstitial is ever
 * loaded in this build (the ads stand-in has none), so [action] runs at once.
 */
fun Activity.runAfterAd(showAd: Boolean, action: () -> Unit) {
    action()
}
