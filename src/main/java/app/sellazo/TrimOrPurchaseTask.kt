/*
 * Holds one of two jobs, set by the constructor used and cast back from shared slots in invoke.
 * Kind 0 builds an FFmpeg command that crops and re-encodes the whole input with a pitch-shifted
 * audio track, then hands it to startAudioMixing. Kind 1 launches Google Play billing for one
 * product. It throttles repeated launches on the billing manager, picks an offer token and reports
 * to the action handler whether the flow started.
 */
package app.sellazo

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import app.http.Request
import app.music.MusicClip
import app.serial.ActionHandler
import app.ui.crop.FourTuple
import app.util5.PurchaseManager
import billing.BillingManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.lang.ref.WeakReference

// Kind 0 crops the whole video with re-encoding; kind 1 launches the billing flow for a product.
class TrimOrPurchaseTask : Function0<Unit> {
    /**
     * kind is fixed by the constructor and decides how invoke reads the other slots.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val text: String?
    private val fourth: Any?
    private val fifth: Any?

    constructor(
        activity: SellaZoVideoActivity,
        filterConfig: FourTuple<*, *, *, *>,
        trimInfo: Request,
        outputPath: String?,
        title: String,
        callback: MusicClip?,
    ) {
        kind = 0
        first = activity
        second = filterConfig
        third = trimInfo
        // In kind 0, text carries the output path handed to startAudioMixing; in kind 1 it carries
        // an offer token.
        text = outputPath
        fourth = title
        fifth = callback
    }

    constructor(
        billingManager: BillingManager,
        activity: Activity,
        purchaseManager: PurchaseManager,
        productDetails: ProductDetails,
        actionHandler: ActionHandler,
        token: String?,
    ) {
        kind = 1
        first = billingManager
        second = activity
        third = purchaseManager
        fourth = productDetails
        fifth = actionHandler
        text = token
    }

    override fun invoke(): Unit {
        if (kind == 0) {
            val activity = first as SellaZoVideoActivity
            val filterConfig = second as FourTuple<*, *, *, *>
            val trimInfo = third as Request
            val title = fourth as String
            val callback = fifth as MusicClip?
            val cropFilter = buildCropFilter(activity, filterConfig)
            val sr = activity.audioSampleRate
            val speed = activity.voicePitch
            val kbps = (0 / 1000f).toInt()
            val cmd = buildString {
                // No -ss or -to is given, so the whole input is processed.
                append("-i \"").append(trimInfo.inputPath)
                append("\" -vf \"").append(cropFilter)
                append("\" -af \"asetrate=").append((speed * sr).toInt())
                append(",aresample=").append(sr)
                append(",atempo=").append(1f / speed)
                append("\" -c:v libx264 -preset superfast -b:v ").append(kbps)
                append("k -r 30 -c:a aac -shortest -max_muxing_queue_size 99999 \"")
                append(trimInfo.outputPath).append('"')
            }
            startAudioMixing(activity, cmd, text!!, title, callback)
            return
        }
        val billingManager = first as BillingManager
        val activity = second as Activity
        val purchaseManager = third as PurchaseManager
        val productDetails = fourth as ProductDetails
        val actionHandler = fifth as ActionHandler
        val now = SystemClock.elapsedRealtime()
        val last = billingManager.lastConnectTime
        // Ignore launches repeated within two seconds.
        if (last != null && now - last < 2000L) return Unit
        // A finishing or destroyed activity cannot host the flow. Like the throttle, this return
        // skips the action handler.
        if (activity.isFinishing || activity.isDestroyed) return Unit
        // The timestamp and a weak reference to the purchase manager are stored before launching,
        // so a second tap during the launch is throttled.
        billingManager.lastConnectTime = now
        billingManager.contextRef = WeakReference(purchaseManager)
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        val offers = productDetails.subscriptionOfferDetails
        if (offers != null) {
            // Subscriptions default to the first offer's token. One-time products have no offer
            // list and get no token here.
            val offerToken = offers.firstOrNull()?.offerToken
            if (offerToken != null) {
                productParams.setOfferToken(offerToken)
            }
        }
        val offerToken = text
        if (offerToken != null) {
            // A non-null token overrides the default offer, and an empty one is rejected with
            // IllegalArgumentException.
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            productParams.setOfferToken(offerToken)
        }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        val result = billingManager.billingClient.launchBillingFlow(activity, flowParams)
        // 0 is the Play Billing OK response code.
        val success = result.responseCode == 0
        if (!success) {
            // On failure the throttle and context are cleared so the user can retry at once.
            billingManager.lastConnectTime = null
            billingManager.contextRef = null
        }
        actionHandler.onResult(success)
        return Unit
    }
}
