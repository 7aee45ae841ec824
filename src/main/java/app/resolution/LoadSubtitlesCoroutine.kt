/*
 * Chooses how the resolution screen gets subscription price details, based on the activity's
 * billing client. With no client, or with a client that fails checkBillingClient, it switches to
 * the main dispatcher and runs a display or layout coroutine with null arguments. Otherwise the
 * result reaches onResult.
 */
package app.resolution

import app.sellazo.ActionDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSubtitlesCoroutine(
    private val activity: VideoResolutionActivity,
    private val language: String,
    private val onResult: Function2<Any?, Any?, Unit>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val billing = activity.billingClient
        if (billing == null) {
            withContext(Dispatchers.Main) {
                ResolutionDisplayCoroutine(activity, null).invoke(this, null)
            }
        } else if (!billing.checkBillingClient()) {
            withContext(Dispatchers.Main) {
                ResolutionLayoutCoroutine(activity, null).invoke(this, null)
            }
        } else {
            // Use the cached details when present, otherwise query them for the subscription.
            val pd = billing.getProductDetails(language)
            if (pd != null) {
                VideoResolutionActivity.loadPriceInfo(activity, pd, onResult)
            } else {
                // The string passed as language is the product key. The ActionDispatcher of kind 4
                // carries the activity and onResult to the end of the query.
                billing.queryPurchases(language, "subs", ActionDispatcher(4, activity, onResult))
            }
        }
    }
}
