/*
 * Looks up one subscription product through PurchaseManager and reports the prices of its first
 * offer. Each failure stops the lookup early and runs its own fallback coroutine against the
 * listener on the main thread: no billing client, no product, a null offer list, or no pricing
 * phases. Otherwise the phases are split into a recurring price and a trial or intro phase. The
 * results then go to ReportPurchaseCoroutine on the main thread.
 */
package app.purchase2

import app.purchase.ui.PurchaseListener
import app.util5.PurchaseManager
import java.time.Period
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadSubscriptionPrices(billingClient: PurchaseManager,
                                   productId: String,
                                   listener: PurchaseListener,
                                   callback: PurchaseCallbackFunction) {
    // 1. Ensure billing client
    if (!billingClient.checkBillingClient()) {
        withContext(Dispatchers.Main) {
            FallbackCoroutineFour(listener, null).invokeSuspend(Unit)
        }
        return
    }

    // 2. Fetch product details
    val product = billingClient.getProductDetails(productId)
    if (product == null) {
        withContext(Dispatchers.Main) {
            FallbackCoroutineThree(listener, null).invokeSuspend(Unit)
        }
        return
    }

    // 3. Build a debug summary for each offer
    product.subscriptionOfferDetails?.let { offers ->
        offers.forEachIndexed { index, offer ->
            val offerId = offer.offerId
            val phases = offer.pricingPhases.pricingPhaseList
            val summary = phases.map {
                "${it.billingPeriod}/${it.billingCycleCount}/${it.priceAmountMicros}"
            }
        }
    }

// 4. Pick the first offer
    val firstOffer = product.subscriptionOfferDetails?.get(0)
    if (firstOffer == null) {
        withContext(Dispatchers.Main) {
            FallbackCoroutineTwo(listener, null).invokeSuspend(Unit)
        }
        return
    }

// 5. Parse phases of that offer
    val phases = firstOffer.pricingPhases.pricingPhaseList
    if (phases.isEmpty()) {
        withContext(Dispatchers.Main) {
            FallbackCoroutineOne(listener, null).invokeSuspend(Unit)
        }
        return
    }

// 6. Parse phases into regular + trial
    var trialInitialPrice = ""
    var trialInitialPeriod = ""
    var trialInitialCycleCount = 0
    var promoCodeText = ""
    var regularInitialPrice = ""
    var priceAmountMicros = 0L
    var priceCurrency = ""

    // Phases are read in list order, and when several fall into the same category the last one
    // wins.
    phases.forEach {
        val cycleCount = it.billingCycleCount
        val formattedPrice = it.formattedPrice
        val phaseprice = it.priceAmountMicros
        val period = it.billingPeriod

        when (cycleCount) {
            // A billing cycle count of 0 marks the phase that recurs without end, and that phase
            // is taken as the regular price.
            0 -> {
                regularInitialPrice = formattedPrice
                priceAmountMicros = phaseprice
                priceCurrency = it.priceCurrencyCode
            }
            else -> {
                // trial or intro phase
                trialInitialCycleCount = cycleCount

                // A zero-price phase is a free trial, so its period becomes a day count with each
                // month counted as 30 days: P1W gives 7, P1M gives 30 and P1Y gives 360.
                if (phaseprice == 0L) {
                        // Parse ISO-8601 string first
                        promoCodeText = runCatching {
                            // Parse ISO period once and derive the total day count
                            val telegramId: Period = Period.parse(period)
                            (telegramId.toTotalMonths() * 30 + telegramId.days).toString()
                        }.getOrElse {
                            // Fall back to known period codes if parsing fails
                            when (period) {
                                "P1D" -> "1"
                                "P3D" -> "3"
                                "P1W" -> "7"
                                else -> ""
                            }
                        }
                } else {
                    // A paid intro phase keeps its formatted price and its raw ISO period string
                    // rather than a day count.
                    trialInitialPrice = formattedPrice
                    trialInitialPeriod = period
                }
            }
        }
    }

    // 7. Update UI
    withContext(Dispatchers.Main) {
        // The cycle count of the last trial or intro phase goes out as trialDays, and the
        // free-trial day count goes out as trialPrice.
        ReportPurchaseCoroutine(
            price = regularInitialPrice,
            listener = listener,
            callback = callback,
            trialPrice = promoCodeText,
            trialFormatted = trialInitialPrice,
            trialText = trialInitialPeriod,
            trialDays = trialInitialCycleCount,
            priceAmountMicros = priceAmountMicros,
            priceCurrencyCode = priceCurrency
        )
    }
}
