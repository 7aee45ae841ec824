/*
 * Fills in the subscription price texts of whichever purchase screen layout the activity has
 * bound, picking the view fields by the binding's type. Seven layouts get the same price steps: a
 * period label, the price, a per-period line for non-weekly plans, and then either a subscription
 * label or a monthly figure passed to the callback. The premium panel branch also calls
 * updateSavingsLabel. The two card layouts instead strip the price to digits, store it on the
 * activity and write trial or weekly texts into two option rows. run reads the constructor values
 * and the activity on each call and keeps no state.
 */
package app.purchase2

import app.ui.binding.PremiumPanelBindingBase
import app.ui.binding.PurchaseBannerBinding
import app.ui.binding.RecordingSettingsBinding
import app.ui.binding.SettingsBaseBinding
import app.ui.binding.SettingsBindingBase2
import app.ui.binding.SettingsDetailBinding
import app.ui.binding.SettingsPanelBinding3
import app.ui.binding.SettingsRowBinding2
import app.ui.binding.ToolCardBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig
import common.comparePeriodMonths
import common.formatPrice
import common.getPeriodShortLabel
import app.extensions.hideView
import common.isUpgradable
import app.extensions.showView
import common.updateSavingsLabel

/**
 * price is the already formatted string and is shown as it is, while priceValue and currency feed
 * the computed per-period and per-month figures.
 */
class PurchaseUiUpdater(
    val activity: PurchaseActivity,
    val config: IapConfig,
    val price: String,
    val priceValue: Long,
    val currency: String,
    val trialConfig: IapConfig?,
    val resultCallback: (Long) -> Unit
) : Runnable {
    /**
     * It only sets view properties, so it must run on the thread that owns the views.
     */
    override fun run() {
        val activity1 = activity
        // The is checks are tried from top to bottom and the first match wins, so a binding that
        // matches more than one listed type takes the earliest branch. A null binding or one of
        // any other type leaves every view untouched.
        when (val uiState = activity1.binding) {
            null -> { }
            is RecordingSettingsBinding -> {
                // The locals only snapshot the constructor values, and the six later price
                // branches repeat these steps with different view fields.
                val config = this.config
                val price = this.price
                val priceValue = this.priceValue
                val currency = this.currency
                val trialConfig = this.trialConfig
                val resultCallback = this.resultCallback
                val pricePeriodLabelView = uiState.labelThree
                // config.time is the period key that the checks below compare with "week" and
                // "year".
                uiState.valueThree.text = getPeriodShortLabel(activity1, config.time)
                uiState.labelSix.text = price
                // Only a weekly plan hides the per-period line. Any other value of config.time
                // shows it, including a value the code does not name.
                if (config.time != "week") {
                    showView(pricePeriodLabelView)
                    // formatPrice gets weeks = 52 when config.time is "year" and 4 for every other
                    // non-weekly value, so "month" gives 4. The formatted amount and the
                    // billing_yearly string fill the two placeholders of billing_price_per_week.
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue, currency,
                            weeks = if (config.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                // When isUpgradable holds, the label gets the generic subscription text and the
                // callback is not called. Otherwise no label is written and the callback receives
                // a monthly figure.
                if (isUpgradable(config, trialConfig)) {
                    val label0 = uiState.valueTwo
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    // This is Long division and it truncates: 12000 over a comparePeriodMonths
                    // result of 12 gives 1000, and 11999 gives 999. This path requires a non-null
                    // trialConfig, because the !! assertion throws on null, and a zero from
                    // comparePeriodMonths would throw ArithmeticException.
                    val pricePerMonth = priceValue / comparePeriodMonths(config, trialConfig!!)
                    resultCallback(pricePerMonth)
                }
            }
            is PurchaseBannerBinding -> {
                // The steps match the branch above. Here priceText takes the per-period line,
                // featureFourText the period label, periodText the price and featureThreeText the
                // subscription text.
                val config1 = config
                val price0 = price
                val priceValue0 = priceValue
                val currency0 = currency
                val trialConfig0 = trialConfig
                val resultCallback0 = resultCallback
                val pricePeriodLabelView = uiState.priceText
                uiState.featureFourText.text = getPeriodShortLabel(activity1, config1.time)
                uiState.periodText.text = price0
                if (config1.time != "week") {
                    showView(pricePeriodLabelView)
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue0, currency0,
                            weeks = if (config1.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                if (isUpgradable(config1, trialConfig0)) {
                    val label0 = uiState.featureThreeText
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    val pricePerMonth0 = priceValue0 / comparePeriodMonths(config1, trialConfig0!!)
                    resultCallback0(pricePerMonth0)
                }
            }
            is SettingsBindingBase2 -> {
                // Field mapping: labelText3 gets the per-period line, labelText10 the period
                // label, labelText6 the price and labelText9 the subscription text.
                val config2 = config
                val price1 = price
                val priceValue1 = priceValue
                val currency1 = currency
                val trialConfig1 = trialConfig
                val resultCallback1 = resultCallback
                val pricePeriodLabelView = uiState.labelText3
                uiState.labelText10.text = getPeriodShortLabel(activity1, config2.time)
                uiState.labelText6.text = price1
                if (config2.time != "week") {
                    showView(pricePeriodLabelView)
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue1, currency1,
                            weeks = if (config2.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                if (isUpgradable(config2, trialConfig1)) {
                    val label0 = uiState.labelText9
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    val pricePerMonth1 = priceValue1 / comparePeriodMonths(config2, trialConfig1!!)
                    resultCallback1(pricePerMonth1)
                }
            }
            is SettingsDetailBinding -> {
                // Field mapping: titleText3 gets the per-period line, titleText10 the period
                // label, titleText6 the price and titleText9 the subscription text.
                val config3 = config
                val price2 = price
                val priceValue2 = priceValue
                val currency2 = currency
                val trialConfig2 = trialConfig
                val resultCallback2 = resultCallback
                val pricePeriodLabelView = uiState.titleText3
                uiState.titleText10.text = getPeriodShortLabel(activity1, config3.time)
                uiState.titleText6.text = price2
                if (config3.time != "week") {
                    showView(pricePeriodLabelView)
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue2, currency2,
                            weeks = if (config3.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                if (isUpgradable(config3, trialConfig2)) {
                    val label0 = uiState.titleText9
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    val pricePerMonth2 = priceValue2 / comparePeriodMonths(config3, trialConfig2!!)
                    resultCallback2(pricePerMonth2)
                }
            }
            is SettingsRowBinding2 -> {
                // Field mapping: detailText gets the per-period line, dateText the period label,
                // hintText the price and timeText the subscription text.
                val config4 = config
                val price3 = price
                val priceValue3 = priceValue
                val currency3 = currency
                val trialConfig3 = trialConfig
                val resultCallback3 = resultCallback
                val pricePeriodLabelView = uiState.detailText
                uiState.dateText.text = getPeriodShortLabel(activity1, config4.time)
                uiState.hintText.text = price3
                if (config4.time != "week") {
                    showView(pricePeriodLabelView)
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue3, currency3,
                            weeks = if (config4.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                if (isUpgradable(config4, trialConfig3)) {
                    val label0 = uiState.timeText
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    val pricePerMonth3 = priceValue3 / comparePeriodMonths(config4, trialConfig3!!)
                    resultCallback3(pricePerMonth3)
                }
            }
            is SettingsBaseBinding -> {
                // Field mapping: subtitleText gets the per-period line, footerText the period
                // label, hintText the price and captionText the subscription text.
                val config5 = config
                val price4 = price
                val priceValue4 = priceValue
                val currency4 = currency
                val trialConfig4 = trialConfig
                val resultCallback4 = resultCallback
                val pricePeriodLabelView = uiState.subtitleText
                uiState.footerText.text = getPeriodShortLabel(activity1, config5.time)
                uiState.hintText.text = price4
                if (config5.time != "week") {
                    showView(pricePeriodLabelView)
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue4, currency4,
                            weeks = if (config5.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                if (isUpgradable(config5, trialConfig4)) {
                    val label0 = uiState.captionText
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    val pricePerMonth4 = priceValue4 / comparePeriodMonths(config5, trialConfig4!!)
                    resultCallback4(pricePerMonth4)
                }
            }
            is SettingsPanelBinding3 -> {
                // Strip the yen sign and thousands separators from the formatted price
                var normalizedPrice = price
                // For example, "¥1,200 " becomes "1200". Other currency signs and decimal points
                // are left in place.
                normalizedPrice = normalizedPrice.replace("¥", "").replace(",", "").trim()
                // The activity receives the stripped string before the rows are filled, and the
                // rows below reuse the same string.
                activity1.updatePrice(normalizedPrice)
                val freeTitle0 = uiState.firstOptionRow
                val freeTitle1 = uiState.secondOptionRow
                // Both option rows receive identical texts.
                for (content in listOf(freeTitle0, freeTitle1)) {
                    // The trial flag and trialDays are read from the activity when run is called,
                    // not from the constructor.
                    if (activity1.isTrialEnabled) {
                        // An empty trialDays is shown as "3", and any non-empty string is shown as
                        // it is.
                        content.actionText.text = activity1.getString(R.string.billing_free_trial_days,
                            activity1.trialDays.ifEmpty { "3" })
                        showView(content.captionText)
                        // The day count here is one more than the trial length: an empty trialDays
                        // gives "4", "7" gives "8", and a non-numeric value such as "abc" falls
                        // back to 3 and gives "4".
                        content.captionText.text = activity1.getString(R.string.billing_free_trial_price,
                            if (activity1.trialDays.isEmpty()) "4"
                            else ((activity1.trialDays.toIntOrNull() ?: 3) + 1).toString(),
                        normalizedPrice)
                        // The plan title gets the fixed argument "1" in both the trial and
                        // non-trial cases.
                        content.titleText.text = activity1.getString(R.string.billing_pro_plan_price, "1")
                    } else {
                        content.actionText.text = activity1.getString(R.string.billing_subscribe_per_week, normalizedPrice)
                        // Hiding the caption means a trial price line written by an earlier run
                        // does not stay visible.
                        hideView(content.captionText)
                        content.titleText.text = activity1.getString(R.string.billing_pro_plan_price, "1")
                    }
                }
            }
            is ToolCardBinding -> {
                // Strip the yen sign and thousands separators from the formatted price
                var normalizedPrice = price
                // The normalization and row filling match the panel branch. Here the rows are
                // itemLeft and itemRight, and textFive, textThree and textOne stand in for
                // actionText, captionText and titleText.
                normalizedPrice = normalizedPrice.replace("¥", "").replace(",", "").trim()
                activity1.updatePrice(normalizedPrice)
                val freeTitle0 = uiState.itemLeft
                val freeTitle1 = uiState.itemRight
                for (content in listOf(freeTitle0, freeTitle1)) {
                    if (activity1.isTrialEnabled) {
                        content.textFive.text = activity1.getString(R.string.billing_free_trial_days,
                            activity1.trialDays.ifEmpty { "3" })
                        showView(content.textThree)
                        content.textThree.text = activity1.getString(R.string.billing_free_trial_price,
                            if (activity1.trialDays.isEmpty()) "4"
                            else ((activity1.trialDays.toIntOrNull() ?: 3) + 1).toString(),
                        normalizedPrice)
                        content.textOne.text = activity1.getString(R.string.billing_pro_plan_price, "1")
                    } else {
                        content.textFive.text = activity1.getString(R.string.billing_subscribe_per_week, normalizedPrice)
                        hideView(content.textThree)
                        content.textOne.text = activity1.getString(R.string.billing_pro_plan_price, "1")
                    }
                }
            }
            is PremiumPanelBindingBase -> {
                // Field mapping: priceText gets the per-period line, featureTextFour the period
                // label, trialText the price and featureTextThree the subscription text.
                val config6 = config
                val price5 = price
                val priceValue5 = priceValue
                val currency5 = currency
                val trialConfig5 = trialConfig
                val resultCallback5 = resultCallback
                val pricePeriodLabelView = uiState.priceText
                uiState.featureTextFour.text = getPeriodShortLabel(activity1, config6.time)
                uiState.trialText.text = price5
                if (config6.time != "week") {
                    showView(pricePeriodLabelView)
                    pricePeriodLabelView.text = activity1.getString(R.string.billing_price_per_week,
                        formatPrice(activity1, priceValue5, currency5,
                            weeks = if (config6.time == "year") 52 else 4),
                        activity1.getString(R.string.billing_yearly))
                } else {
                    hideView(pricePeriodLabelView)
                }
                if (isUpgradable(config6, trialConfig5)) {
                    val label0 = uiState.featureTextThree
                    label0.text = activity1.getString(R.string.billing_subscription)
                } else {
                    val pricePerMonth5 = priceValue5 / comparePeriodMonths(config6, trialConfig5!!)
                    resultCallback5(pricePerMonth5)
                }
                // This runs after either outcome of the isUpgradable check.
                updateSavingsLabel(activity1, uiState)
            }
        }
    }
}
