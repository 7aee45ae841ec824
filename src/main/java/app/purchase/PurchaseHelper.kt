/*
 * Builds the text shown on the purchase screen from billing product details and starts the
 * purchase flows, alongside small view, theme and text-input helpers. Everything is static in the
 * companion, and state is read from and written back to the PurchaseActivity it receives: its
 * purchaseManager, configHolder, trialDays, cachedPriceText and productId. Prices come from
 * purchaseManager.getProductDetails, go through getOfferPrice and then into the plan title and
 * label strings. checkSubscriptionStatus feeds notifyProductPrices, which reports to a
 * PurchaseListener. startPurchase and startSubscriptionUpgrade choose a subscription or one-time
 * flow, and that flow runs in a coroutine on the IO dispatcher.
 */
package app.purchase

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import app.overlay.DismissTouchListener
import app.purchase.ui.PurchaseClickHandler
import app.purchase.ui.PurchaseListener
import app.purchase2.LoadSubscriptionPrices
import app.purchase2.PurchaseOfferCallback
import app.purchase2.PurchasePriceCallback
import app.purchase2.PurchaseCallbackFunction
import app.purchase2.queryPurchase
import app.ui.binding.PremiumPanelBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.NumberFormat
import java.time.Period
import java.util.Collections
import java.util.Currency
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Helpers for the purchase screen (prices, labels, billing calls), view utilities,
 * theme attribute resolution and Data serialization.
 */
abstract class PurchaseHelper {

    /**
     * Each subclass must implement this. No helper in the companion calls it.
     */
    abstract fun processInput(error: String)

    /**
     * Every helper here takes its context as a parameter, so none of them keeps state of its own
     * between calls.
     */
    companion object {

        /**
         * Get price in micros for a given product from ProductDetails
         */
        fun getPriceMicros(activity: PurchaseActivity, productId: String?): Long {
            // Zero is the single "no price" result. It is returned for a null or empty id, a
            // missing manager, a billing client that is not ready and missing details alike.
            if (productId.isNullOrEmpty()) return 0L
            val pm = activity.purchaseManager ?: return 0L
            if (!pm.checkBillingClient()) return 0L
            val productDetails = activity.purchaseManager?.getProductDetails(productId) ?: return 0L
            // Looks only at the first subscription offer and takes the last phase with a positive
            // price, which skips free phases. For phases [0, 4_990_000] the result is 4_990_000.
            val phase = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.lastOrNull { it.priceAmountMicros > 0L }
            return phase?.priceAmountMicros ?: 0L
        }

        /**
         * Get period label for display (monthly, yearly, weekly)
         */
        fun getPeriodLabel(activity: PurchaseActivity, period: String?): String {
            // Any other value, including null, falls back to the week label. getPeriodShortLabel
            // returns an empty string instead.
            return when (period) {
                "week" -> activity.getString(R.string.sub_period_week)
                "month" -> activity.getString(R.string.sub_period_month)
                "year" -> activity.getString(R.string.sub_period_year)
                else -> activity.getString(R.string.sub_period_week)
            }
        }

        /**
         * Get short period label
         */
        fun getPeriodShortLabel(activity: PurchaseActivity, period: String?): String {
            // Unknown or null periods give an empty string, so callers that append it add nothing.
            return when (period) {
                "week" -> activity.getString(R.string.sub_period_week_short)
                "month" -> activity.getString(R.string.sub_period_month_short)
                "year" -> activity.getString(R.string.sub_period_year_short)
                else -> ""
            }
        }

        fun getOfferPrice(
            activity: PurchaseActivity,
            cfg: IapConfig?,
            discountPrice: String?
        ): String? {
            // A discount that is null, empty or only whitespace becomes null, so the fallback at
            // the end is either real text or null.
            val cleanDiscount = discountPrice
                ?.let { it.trim() }
                ?.takeIf { it.length > 0 }
            if (cfg != null) {
                val productId = cfg.productID
                if (productId != null) {
                    val pm = activity.purchaseManager
                    if (pm != null && pm.checkBillingClient()) {
                        val productDetails = activity.purchaseManager?.getProductDetails(productId)
                        // Lifetime products read the one-time offer's formatted price. Every other
                        // type reads the last paid phase of the first subscription offer, the same
                        // phase that getPriceMicros uses.
                        val price: String? = if (cfg.type == "lifetime") {
                            productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                        } else {
                            productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                                ?.lastOrNull { it.priceAmountMicros > 0L }?.formattedPrice
                        }
                        if (price != null) {
                            val trimmed: String? = price.trim()
                            if (trimmed != null) return trimmed
                        }
                    }
                }
            }
            // A store price always wins. The cleaned discount is returned only when cfg or its
            // productID is null, billing is unavailable, or the details give no price.
            return cleanDiscount
        }

        fun formatPrice(
            activity: PurchaseActivity,
            priceMicros: Long,
            currencyCode: String,
            divisor: Int
        ): String {
            // Uses the currency format of the default locale with the product's currency.
            // Currency.getInstance throws IllegalArgumentException for a code it does not know.
            val nf = NumberFormat.getCurrencyInstance()
            nf.maximumFractionDigits = 2
            nf.currency = Currency.getInstance(currencyCode)
            // Integer division of the micros before converting to units
            return nf.format((priceMicros / divisor) / 1_000_000f)
        }

        /**
         * Get formatted plan title
         */
        fun getPlanTitle(activity: PurchaseActivity, cfg: IapConfig?, overrideTrial: Boolean): String {
            // In trial mode the third entry of configHolder is preferred over the given cfg when
            // the holder is set.
            if (overrideTrial) {
                val offerConfig = activity.configHolder?.third ?: cfg
                val priceText = getOfferPrice(activity, offerConfig, null)
                // When no price can be read yet, the text cached by an earlier successful call is
                // reused. The generic trial string is used only if nothing was cached.
                if (priceText.isNullOrEmpty()) {
                    val cached = activity.cachedPriceText
                    return if (cached.isEmpty()) activity.getString(R.string.trial) else cached
                }
                // With no trial length recorded on the activity, "3" is shown as the day count.
                val days = activity.trialDays.ifEmpty { "3" }
                val period = getPeriodLabel(activity, offerConfig?.time).lowercase()
                val text = activity.getString(R.string.trial_plan_format, days, priceText, period)
                // Caching here is what lets the fallback above show the last full trial text while
                // product details are unavailable.
                activity.cachedPriceText = text
                return text
            }

            val priceText = getOfferPrice(activity, cfg, null)
            return when {
                // The lifetime check comes before the period check, so a lifetime config is never
                // treated as yearly.
                cfg?.type == "lifetime" -> {
                    if (priceText.isNullOrEmpty()) {
                        activity.getString(R.string.one_time_payment)
                    } else {
                        activity.getString(R.string.one_time_format, priceText)
                    }
                }
                cfg?.time == "year" -> {
                    // Reads the micros and, separately, the currency code from the same phase.
                    // Missing details give 0 micros and "USD".
                    val productDetails = activity.purchaseManager?.let { pm ->
                        pm.getProductDetails(cfg.productID ?: "")?.subscriptionOfferDetails?.firstOrNull()
                            ?.pricingPhases?.pricingPhaseList
                            ?.lastOrNull { it.priceAmountMicros > 0L }?.priceAmountMicros ?: 0L
                    } ?: 0L
                    val currency = activity.purchaseManager?.let { pm ->
                        pm.getProductDetails(cfg.productID ?: "")?.subscriptionOfferDetails?.firstOrNull()
                            ?.pricingPhases?.pricingPhaseList
                            ?.lastOrNull { it.priceAmountMicros > 0L }?.priceCurrencyCode ?: "USD"
                    } ?: "USD"
                    // Divides the yearly micros by 52 before formatting. For example, 52_000_000
                    // micros gives 1_000_000, then 1.0, which prints as $1.00 in a US locale. The
                    // result is used only when priceText is present.
                    val formatted = formatPrice(activity, productDetails, currency, 52)
                    if (priceText.isNullOrEmpty()) {
                        activity.getString(R.string.trial)
                    } else {
                        activity.getString(R.string.yearly_format, formatted, priceText)
                    }
                }
                else -> {
                    if (priceText.isNullOrEmpty()) {
                        activity.getString(R.string.trial)
                    } else {
                        val period = getPeriodLabel(activity, cfg?.time).lowercase()
                        activity.getString(R.string.plan_then_period, priceText, period)
                    }
                }
            }
        }

        /**
         * Get formatted plan label using the given discount price as fallback
         */
        fun getPlanLabel(activity: PurchaseActivity, discountPrice: String?, overrideTrial: Boolean): String {
            // Same trial string as getPlanTitle, except that discountPrice can stand in for a
            // missing store price and no text is cached.
            if (overrideTrial) {
                val priceConfig = activity.configHolder?.third
                val priceText = getOfferPrice(activity, priceConfig, discountPrice)
                val days = activity.trialDays.ifEmpty { "3" }
                val period = getPeriodLabel(activity, priceConfig?.time).lowercase()
                return if (priceText.isNullOrEmpty()) {
                    activity.getString(R.string.trial)
                } else {
                    activity.getString(R.string.trial_plan_format, days, priceText, period)
                }
            }

            // Because cfg is null, the when goes to its else branch. There getOfferPrice returns
            // the cleaned discountPrice, and getPeriodLabel yields the week label.
            val cfg: IapConfig? = null
            return when (cfg?.type) {
                "lifetime" -> {
                    val priceText = getOfferPrice(activity, cfg, discountPrice)
                    if (priceText.isNullOrEmpty()) {
                        activity.getString(R.string.one_time_payment)
                    } else {
                        activity.getString(R.string.one_time_format, priceText)
                    }
                }
                else -> {
                    val priceText = getOfferPrice(activity, cfg, discountPrice)
                    val period = getPeriodLabel(activity, cfg?.time).lowercase()
                    if (priceText.isNullOrEmpty()) {
                        activity.getString(R.string.trial)
                    } else {
                        activity.getString(R.string.plan_then_period, priceText, period)
                    }
                }
            }
        }

        /**
         * Read trial length and prices from the first subscription offer and pass them to the listener
         */
        fun notifyProductPrices(
            activity: PurchaseActivity,
            details: ProductDetails,
            listener: PurchaseListener
        ){
            val offers = details.subscriptionOfferDetails
            // Without subscription offers the listener only gets onDismiss, and neither price
            // callback fires.
            val entry = offers?.get(0) ?: run {
                listener.onDismiss()
                return
            }
            val pricing = entry.pricingPhases
            // An offer with no pricing phases is handled the same way and dismissed.
            if (pricing.pricingPhaseList.isEmpty()) {
                listener.onDismiss()
                return
            }
            // All three results start empty. Later phases overwrite earlier ones, so each ends up
            // holding the value from the last matching phase.
            var trialFree = ""
            var trialDays = ""
            var regularPrice = ""
            for (phase in pricing.pricingPhaseList) {
                val price = phase.formattedPrice
                val billingPeriod = phase.billingPeriod
                // Among phases whose recurrenceMode is non-zero, a free one sets trialDays and a
                // paid one sets regularPrice. A phase with mode 0 stores its formatted price as
                // trialFree.
                if (phase.recurrenceMode != 0) {
                    if (phase.priceAmountMicros == 0L) {
                        // Parses the ISO-8601 period and counts a month as 30 days: "P1W" gives
                        // "7", "P1M" gives "30" and "P1Y" gives "360". Only strings that
                        // Period.parse rejects reach the fixed table below.
                        trialDays = runCatching {
                            val period = Period.parse(billingPeriod)
                            (period.toTotalMonths() * 30 + period.days).toString()
                        }.getOrElse {
                            when (billingPeriod) {
                                "P3D" -> "3"
                                "P1W" -> "7"
                                "P1D" -> "1"
                                else -> ""
                            }
                        }
                    } else {
                        regularPrice = price
                    }
                } else {
                    trialFree = price
                }
            }
            // Per-offer summary of plan, tags and pricing phases; not used further
            offers?.forEachIndexed { _, offer ->
                offer.basePlanId
                Objects.toString(offer.offerTags)
                offer.pricingPhases.pricingPhaseList.map {
                    "${it.billingPeriod}|${it.priceAmountMicros}|${it.billingCycleCount}"
                }.toString()
            }
            // Calls run in this order: the trial day count first, then the regular price together
            // with trialFree. Either value may be an empty string.
            listener.onPriceLoaded(trialDays)
            listener.onPurchased(regularPrice, trialFree)
        }

        // A missing manager or a billing client that is not ready dismisses at once, with no query
        // made.
        fun checkSubscriptionStatus(
            activity: PurchaseActivity,
            listener: PurchaseListener,
            subProductId: String
        ) {
            val pm = activity.purchaseManager
            if (pm == null) {
                listener.onDismiss()
                return
            }
            if (!pm.checkBillingClient()) {
                listener.onDismiss()
                return
            }

            // Cached details are reported straight away. Otherwise the product is queried as type
            // "subs", and the prices are reported from that query's callback.
            val details = pm.getProductDetails(subProductId)
            if (details != null) {
                notifyProductPrices(activity, details, listener)
            } else {
                pm.queryPurchases(subProductId, "subs") {
                    notifyProductPrices(activity, it, listener)
                }
            }
        }

        /**
         * Returns true when there is no subscription config or it is a lifetime product;
         * otherwise compares the periods of both configs.
         */
        fun isUpgradable(configPurchaseItem: IapConfig, subscriptionTier: IapConfig?): Boolean {
            // A null tier or a lifetime tier always gives true. Otherwise a monthly item needs a
            // monthly or yearly tier, a yearly item needs a yearly tier, a weekly item always
            // passes, and any other period fails.
            if (subscriptionTier != null && subscriptionTier.type != "lifetime") {
                return when (configPurchaseItem.time) {
                    "month" -> subscriptionTier.time == "year" || subscriptionTier.time == "month"
                    "year" -> subscriptionTier.time == "year"
                    "week" -> true
                    else -> false
                }
            }
            return true
        }

        fun comparePeriodMonths(configPurchaseItem: IapConfig, subscriptionTier: IapConfig): Int {
            val configTime = configPurchaseItem.time
            // The tier matters only when the item is yearly: a monthly tier gives 12, a weekly
            // tier gives 52 and anything else gives 1. A monthly item always gives 4, and any
            // other period gives 1.
            return when (configTime) {
                "month" -> 4
                "year" -> {
                    when (subscriptionTier.time) {
                        "month" -> 12
                        "week" -> 52
                        else -> 1
                    }
                }
                else -> 1
            }
        }

        // Passes the clicked view on to the lambda. This replaces any click listener set before.
        fun bindClickWithArg(view: View, listener: (View) -> Unit) {
            view.setOnClickListener { listener(it) }
        }

        // Behaves exactly like bindClickWithArg.
        fun bindSecondaryClick(view: View, listener: (View) -> Unit) {
            view.setOnClickListener { listener(it) }
        }

        fun bindTouchListener(view: View, onClick: () -> Unit) {
            // Replaces the view's touch listener with a DismissTouchListener built from the view
            // and the callback.
            view.setOnTouchListener(DismissTouchListener(view, onClick))
        }

        fun showView(view: View) {
            view.visibility = View.VISIBLE
        }

        fun hideView(view: View) {
            // Writes visibility only when it would change.
            if (view.visibility != View.GONE) view.visibility = View.GONE
        }

        fun hideViewInvisible(view: View) {
            if (view.visibility != View.INVISIBLE) view.visibility = View.INVISIBLE
        }

        fun playEntryAnimation(view: View) {
            // Each call loads a new slide-in animation and starts it on the view.
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_in_right)
            view.startAnimation(animation)
        }

        /**
         * Helper: resolve an integer theme attribute, or return the default
         */
        fun resolveIntAttr(context: Context, attrRes: Int, default: Int): Int {
            // Only a decimal integer value is accepted. Any other type, or an attribute that does
            // not resolve, returns the default.
            val value = com.google.android.material.resources.MaterialAttributes.resolve(context, attrRes)
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else default
        }

        // The bounds are checked in order, so if min is greater than max the lower bound wins:
        // clampFloat(5f, 10f, 0f) gives 10f.
        fun clampFloat(value: Float, min: Float, max: Float): Float = when {
            value < min -> min
            value > max -> max
            else -> value
        }

        fun clampInt(value: Int, min: Int, max: Int): Int = when {
            value < min -> min
            value > max -> max
            else -> value
        }

        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // Reference equality is checked first, so two nulls are equal. Otherwise equals
            // decides, and only when first is not null.
            return first === second || (first != null && first == second)
        }

        /**
         * Helper: resolve motion easing interpolator
         */
        fun resolveMotionInterpolator(
            context: Context,
            attrRes: Int,
            defaultInterpolator: TimeInterpolator?
        ): TimeInterpolator? {
            val easingValue = TypedValue()
            // An attribute missing from the theme gives the default, which may be null.
            if (!context.theme.resolveAttribute(attrRes, easingValue, true)) return defaultInterpolator
            if (easingValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }

            val easing = easingValue.string.toString()
            // A string in neither function form is treated as an interpolator resource and loaded
            // from the value's resourceId.
            if (!matchesFunctionSyntax(easing, "cubic-bezier") && !matchesFunctionSyntax(easing, "path")) {
                return AnimationUtils.loadInterpolator(context, easingValue.resourceId)
            }
            return when {
                matchesFunctionSyntax(easing, "cubic-bezier") -> {
                    // 13 is the length of "cubic-bezier(", and the trailing ")" is dropped. For
                    // example, "cubic-bezier(0.2,0,0,1)" gives "0.2,0,0,1" and four points.
                    val controlPoints = easing.substring(13, easing.length - 1).split(",")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Any count other than four throws IllegalArgumentException before the
                    // interpolator is built.
                    require(controlPoints.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}" }
                    PathInterpolator(
                        parseControlPoint(0, controlPoints),
                        parseControlPoint(1, controlPoints),
                        parseControlPoint(2, controlPoints),
                        parseControlPoint(3, controlPoints)
                    )
                }
                matchesFunctionSyntax(easing, "path") -> {
                    // 5 is the length of "path(". What remains is SVG-style path data for
                    // PathParser.
                    val pathData = easing.substring(5, easing.length - 1)
                    val path = Path()
                    val nodes = androidx.core.graphics.PathParser.createNodesFromPathData(pathData)
                    try {
                        // Parse failures are rethrown with the path data in the message, and the
                        // original exception kept as the cause.
                        androidx.core.graphics.PathParser.PathDataNode.nodesToPath(nodes, path)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $pathData", e)
                    }
                    PathInterpolator(path)
                }
                else -> throw IllegalArgumentException("Invalid motion easing type: $easing")
            }
        }

        // Both the "name(" prefix and the closing parenthesis must be present. "path(M0,0" does
        // not match.
        fun matchesFunctionSyntax(easing: String, function: String): Boolean = easing.startsWith("$function(") && easing.endsWith(")")

        fun parseControlPoint(index: Int, controlPoints: Array<String>): Float {
            // Float parsing trims whitespace, so "0.2, 0, 0, 1" parses. Text that is not a number
            // throws NumberFormatException.
            val point = controlPoints[index].toFloat()
            if (point < 0f || point > 1f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $point")
            }
            return point
        }

        /**
         * Helper: set text color from color resource
         */
        fun setTextColorRes(textView: AppCompatTextView, context: Context, @ColorRes colorRes: Int) {
            // Resolves the color from the given context at call time, so it follows that context's
            // theme and configuration.
            textView.setTextColor(ContextCompat.getColor(context, colorRes))
        }

        /**
         * Helper: set font resource
         */
        fun setFontResource(textView: AppCompatTextView, context: Context, @FontRes fontRes: Int) {
            textView.typeface = ResourcesCompat.getFont(context, fontRes)
        }

        /**
         * Merge surrounding text into EditorInfo extras
         */
        fun putSurroundingText(
            outAttrs: EditorInfo,
            text: CharSequence?,
            offset: Int,
            textOffset: Int
        ){
            // Creates the extras bundle when absent, which is what makes the non-null assertions
            // below hold.
            if (outAttrs.extras == null) {
                outAttrs.extras = Bundle()
            }
            // The text is copied into a new builder, and null is stored as null.
            val surroundingText = text?.let { SpannableStringBuilder(it) }
            // These keys are the string names used by EditorInfoCompat's surrounding-text support.
            // offset is stored as the selection head and textOffset as the selection end.
            outAttrs.extras!!.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText)
            outAttrs.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", offset)
            outAttrs.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", textOffset)
        }

        /**
         * Format a color as an rgba() string
         */
        fun colorToRgbaString(color: Int): String {
            val r = android.graphics.Color.red(color)
            val g = android.graphics.Color.green(color)
            val b = android.graphics.Color.blue(color)
            // Alpha is scaled to 0..1 and printed with three decimals. Locale.US keeps the decimal
            // point, so 0x80FF0000 gives "rgba(255,0,0,0.502)".
            val a = android.graphics.Color.alpha(color) / 255.0
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a)
        }

        /**
         * Update savings label in discount text view
         */
        fun updateSavingsLabel(
            activity: PurchaseActivity,
            binding: PremiumPanelBindingBase
        ) {
            // Without a config holder there is nothing to compare against, and the label is left
            // as is.
            val configHolder = activity.configHolder ?: return

            val trial = configHolder.first
            val hero = configHolder.second

            // The label is left unchanged while the trial offer applies
            val isTrialVisible =
                activity.hasTrial && (activity.isYearlySelected() || binding.switchView.isChecked)
            if (isTrialVisible) return

            val currentProductId = activity.productId
            // The current product decides which config and price view are used. A product matching
            // neither the hero nor the trial config leaves the label unchanged.
            val heroPair = if (currentProductId == hero.productID) {
                Pair(hero, binding.featureTextOne)
            } else if (currentProductId == trial.productID) {
                Pair(trial, binding.trialText)
            } else {
                return
            }

            val productConfiguration = heroPair.first
            // The chosen view must be an AppCompatTextView, or this cast throws
            // ClassCastException.
            val priceTextView = heroPair.second as AppCompatTextView

            // No savings label for lifetime products
            if (productConfiguration.type == "lifetime") {
                return
            }

            // The savings label reuses whatever price text the chosen view already shows, so that
            // view must be filled in first.
            val priceText = priceTextView.text.toString().trim()
            if (priceText.isEmpty()) return

            // Handle the "_ _" placeholder case
            if (priceText == "_ _") return

            val period = getPeriodLabel(activity, productConfiguration.time)
            // Formats the shown price together with the full period label of the selected config.
            binding.discountText.text = activity.getString(R.string.savings_format, priceText, period)
        }

        /**
         * Start subscription upgrade purchase flow
         */
        fun startSubscriptionUpgrade(
            activity: PurchaseActivity, fixedPriceConfig: IapConfig, subscriptionConfig: IapConfig, onLoaded: (Long?) -> Unit
        ) {
            // A config without a product id starts nothing, and so does a type other than "sub" or
            // "lifetime".
            val productId = fixedPriceConfig.productID ?: return
            // Differs from startPurchase only in its callbacks: subscriptions get an offer
            // callback that holds both configs, and the one-time handler is given 4 where
            // startPurchase gives 3.
            when (fixedPriceConfig.type) {
                "sub" -> purchaseSubscription(
                    activity, productId, activity,
                    PurchaseOfferCallback(activity, fixedPriceConfig, subscriptionConfig, onLoaded))
                "lifetime" -> purchasePremiumProduct(
                    activity, productId, activity,
                    PurchaseClickHandler(4, activity))
            }
        }

        /**
         * Start the actual purchase flow
         */
        fun startPurchase(
            activity: PurchaseActivity, fixedPriceConfig: IapConfig, onLoaded: (Long?) -> Unit
        ) {
            val productId = fixedPriceConfig.productID ?: return
            // Subscriptions get a price callback holding the config and onLoaded. One-time
            // products get a click handler built with 3.
            when (fixedPriceConfig.type) {
                "sub" -> purchaseSubscription(
                    activity, productId, activity,
                    PurchasePriceCallback(activity, fixedPriceConfig, onLoaded))
                "lifetime" -> purchasePremiumProduct(
                    activity, productId, activity,
                    PurchaseClickHandler(3, activity))
            }
        }

        fun purchaseSubscription(
            activity: PurchaseActivity,
            subscriptionId: String?,
            callbackObject: PurchaseActivity,
            callback: PurchaseCallbackFunction
        ) {
            val pm = activity.purchaseManager ?: return
            // Runs on the IO dispatcher within the activity's lifecycleScope, so the work is
            // cancelled when that lifecycle is destroyed. A null id ends the coroutine without
            // doing anything.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                LoadSubscriptionPrices(pm, subscriptionId ?: return@launch, callbackObject, callback)
            }
        }

        fun purchasePremiumProduct(
            context: PurchaseActivity,
            productId: String,
            callbackObject: PurchaseListener,
            listener: (String?) -> Unit
        ) {
            val pm = context.purchaseManager ?: return
            context.lifecycleScope.launch(Dispatchers.IO) {
                // Same pattern as purchaseSubscription: a missing manager returns at once, and
                // otherwise the query runs on IO within the activity's lifecycle.
                queryPurchase(pm, productId, callbackObject, listener)
            }
        }

        /** Opens the paywall from the cross banner's "remove ads" button. */
        @JvmStatic
        fun showPurchase(banner: com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner) =
            banner.context.startActivity(android.content.Intent(banner.context, PurchaseActivity::class.java))
    }
}
