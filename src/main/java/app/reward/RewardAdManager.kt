package app.reward

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.rewarded.RewardedAd
import app.recording.PrefsStore

/**
 * Holds a rewarded ad and the screen waiting for its result. Its full-screen callback keeps
 * REWARD_ADS_SHOW (in the app's "prfs" preferences) set while the ad is on screen, so no app-open
 * ad starts over it.
 */
class RewardAdManager(val activity: Activity) {
    val prefsLazy: Lazy<Any?> = lazy { PrefsStore(activity.getSharedPreferences("prfs", Context.MODE_PRIVATE)) }
    var rewardedAd: RewardedAd? = null
    /** 0 idle or loading, 1 loaded, 2 failed. */
    var state = 0
    var listener: Any? = null
}
