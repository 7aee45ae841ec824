package launcher

import app.prefs.AppPreferences

/**
 * The frequency cap of the full-screen ads (app-open and interstitial): one may show when at least
 * [MIN_INTERVAL_MS] have passed since the last one was shown (0 = none yet, as every splash resets
 * it), and never to a paid user.
 */
class AdFrequencyPolicy {

    fun canShow(lastShownMillis: Long, nowMillis: Long, prefs: AppPreferences): Boolean =
        !prefs.getFlag("PREFS_PURCHASED") && nowMillis - lastShownMillis >= MIN_INTERVAL_MS

    companion object {
        const val MIN_INTERVAL_MS = 30_000L
    }
}
