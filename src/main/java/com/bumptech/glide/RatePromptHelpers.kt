package com.bumptech.glide

import android.app.Activity
import app.dispatch4.ReviewFlowController
import app.prefs.AppPreferences
import ui.video.VideoDialog

/**
 * Not Glide: an R8-merged holder of the app's rate-prompt helpers that landed in this package; the
 * members are written from their callers.
 */
object RatePromptHelpers {
    /** The rate prompt: the in-app rating flow the first time, the rate dialog afterwards. */
    @JvmStatic
    fun s(activity: Activity, prefs: AppPreferences) {
        if (!prefs.getFlag("rate_inapp_shown")) {
            prefs.putBoolean("rate_inapp_shown", true)
            ReviewFlowController(activity, prefs).show()
        } else if (!activity.isFinishing && !activity.isDestroyed) {
            VideoDialog(activity, 1).show()
        }
    }

    /** The general prompt check: a rate prompt held back during a purchase (rate_iap_pending) is shown now. */
    @JvmStatic
    fun n(activity: Activity, prefs: AppPreferences) {
        if (prefs.getFlag("rate_iap_pending")) {
            prefs.putBoolean("rate_iap_pending", false)
            s(activity, prefs)
        }
    }
}
