package app.reward

import android.content.Context
import app.recording.PrefsStore

/**
 * Holds a rewarded ad and the screen waiting for its result. Its full-screen callback keeps
 * REWARD_ADS_SHOW (in the app's "prfs" preferences) set while the ad is on screen, so no app-open
 * ad starts over it.
 */
class RewardAdManager(context: Context) {
    val prefsLazy: Lazy<Any?> = lazy { PrefsStore(context.getSharedPreferences("prfs", Context.MODE_PRIVATE)) }
    var rewardAd: Any? = null
    var listener: Any? = null
}
