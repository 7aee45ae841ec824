package app.sellazo

import com.android.billingclient.api.ProductDetails
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import net.TaggedHandler

/**
 * Hands the quick editor's paywall the plan's price and its free-trial days, read from
 * [productDetails]. A plan without pricing phases closes the paywall through [listener].
 */
fun applyPriceInfo(activity: SellaZoVideoActivity, productDetails: ProductDetails, listener: TaggedHandler) {
    val phases = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
    if (phases.isNullOrEmpty()) {
        listener.onDismiss()
        return
    }
    listener.onPurchased(productDetails.productId, phases.last().formattedPrice)
    val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
    if (trial != null) {
        listener.onPriceLoaded(java.time.Period.parse(trial.billingPeriod).days.toString())
    }
}
