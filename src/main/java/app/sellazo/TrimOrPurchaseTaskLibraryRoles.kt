/*
 * Launches a purchase flow for one product. It fills a ParamsBuilder with the product and an offer
 * token, wraps it as the only ProductParams entry of a FlowParams, and hands that to the billing
 * client. The token given at construction (text) wins over the product's own offer token because
 * it is assigned after it. The result is true only for response code 0.
 */
package app.sellazo

import android.app.Activity
import android.text.TextUtils
import app.connection.FlowParams
import app.connection.ProductDetails2
import app.connection.ProductParams
import app.model.ParamsBuilder
import app.purchase.UpdateParams
import billing.BillingManager
import com.google.android.gms.internal.play_billing.zzbl
import com.google.android.gms.internal.play_billing.zzca

// Not built (listed in build-excludes.txt). Play Billing's own building of the purchase flow
// (ProductDetailsParams, BillingFlowParams and their checks), which R8 inlined into
// TrimOrPurchaseTask kind 1. Moved here unchanged from TrimOrPurchaseTask.kt, which builds the same
// flow through the public BillingFlowParams builders.
internal class TrimOrPurchaseTaskLibraryRoles(val text: String?) {
    fun launch(billingManager: BillingManager, activity: Activity, productDetails: ProductDetails2): Boolean {
        val paramsBuilder = ParamsBuilder(2, false)
        paramsBuilder.productDetails = productDetails
        // The product's offer token is used only when both its offer details and their token are
        // present; otherwise the builder keeps its default.
        if (productDetails.offerDetails != null) {
            val offers = productDetails.offerDetails!!.offerToken
            if (offers != null) {
                paramsBuilder.offerToken = offers
            }
        }
        // A null token keeps whatever the product supplied. A non-null but empty token throws
        // before anything is launched.
        val offerToken = text
        if (offerToken != null) {
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            paramsBuilder.offerToken = offerToken
        }
        zzbl.zzc(paramsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
        val list = ArrayList(listOf(ProductParams(paramsBuilder)))
        require(list.isNotEmpty()) { "Details of the products must be provided." }
        for (item in list) {
            require(item != null) { "ProductDetailsParams cannot be null." }
        }
        val flowParams = FlowParams()
        // hasPackageName is true only when the product's JSON carries a non-empty packageName; a
        // missing key reads as empty and gives false.
        flowParams.hasPackageName = !list[0].productDetails.detailsJson.optString("packageName").isEmpty()
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val noExternalId = TextUtils.isEmpty(null)
        if (hasOldPurchase && !noExternalId)
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        flowParams.updateParams = UpdateParams(4)
        flowParams.extras = ArrayList()
        flowParams.productParamsList = zzca.zzj(list)
        val result = billingManager.billingClient.launchFlow(activity, flowParams)
        val success = result.responseCode == 0
        // On any nonzero code the manager's last launch time and purchase manager reference are
        // cleared, so no state from this attempt stays behind.
        if (!success) {
            billingManager.lastLaunchTime = null
            billingManager.purchaseManagerRef = null
        }
        return success
    }
}
