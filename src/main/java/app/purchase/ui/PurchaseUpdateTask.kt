/*
 * Applies one piece of billing-derived text to the purchase screen, and what it does depends on
 * `kind`. Kind 0 treats `text` as trial info, where non-empty means a trial exists. Kind 1 stores
 * it as the trial price and decides on the review prompt, kind 2 writes it as the main price, and
 * any other kind writes it as a secondary price. Kinds 0 and 2 and the fallback match the
 * activity's paywallBinding against a chain of binding types and update only the first match,
 * ignoring unmatched types. Kind 0 sets hasTrial and savedText on the activity, and kinds 1 and 2
 * later read hasTrial, so kind 0 must run first for them to see the current value.
 */
package app.purchase.ui

import app.extensions.showView
import app.extensions.hideViewInvisible
import app.extensions.hideView
import app.dispatch4.ReviewFlowController
import app.ui.binding.AbstractItemBinding
import app.ui.binding.BaseDetailBinding
import app.ui.binding.BaseItemBinding
import app.ui.binding.BaseSettingsBinding
import app.ui.binding.ContentMainBinding
import app.ui.binding.ControlPanelBinding
import databinding.FreeTrialBinding
import app.ui.binding.SettingsDetailBinding as LayoutPurchaseGoldWhiteOption2Binding
import app.ui.binding.SettingsRowBinding2 as LayoutPurchaseGoldWhiteOption4Binding
import app.ui.binding.MainContentBinding
import app.ui.binding.MediaGridBinding
import databinding.PlanCardBinding
import app.ui.binding.PlayerBindingBase
import app.ui.binding.PlayerPanelBindingBase
import app.ui.binding.PremiumPanelBindingBase
import app.ui.binding.PurchaseBannerBinding
import app.ui.binding.RecordingSettingsBinding
import app.ui.binding.SettingsBaseBinding
import app.ui.binding.SettingsBindingBase2
import app.ui.binding.SettingsPanelBinding3
import app.ui.binding.SwitchItemBinding
import app.ui.binding.ToolCardBinding

import android.support.v4.media.session.PaywallHelpers

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Holds no state of its own. Everything it changes lives on `activity`, and `text` is read only
 * inside run(). Because run() touches views, the task has to execute on the main thread, for
 * example posted through a Handler or runOnUiThread.
 */
class PurchaseUpdateTask(val activity:PurchaseActivity, val text: String, val kind:Int) :
    Runnable {
    /**
     * Returns nothing. It exits early when the activity is finishing or destroyed (kinds 0 and 1)
     * or when paywallBinding is null (kinds 0, 2 and the fallback). An early exit leaves any views
     * already changed as they are.
     */
    override fun run() {

        // Any kind other than 0, 1 or 2 falls to the else branch, including negative values.
        when(kind){
            0->   {
                // This guard runs before hasTrial is written, so a finishing or destroyed activity
                // keeps whatever hasTrial value it already had.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // Any non-empty text counts as a trial. For example, "" gives false, while "7" and
                // even " " give true, since whitespace is not trimmed.
                activity.hasTrial = text.isNotEmpty()

                // hasTrial has already been updated by the time this check can return, so kind 1
                // and kind 2 runs still see the new value even if no view is touched.
                if(!activity.isActivityAlive()) return
                // This uses activity.getBinding(), the screen binding, not paywallBinding. It
                // requires that binding to be a BaseItemBinding, because the cast throws
                // otherwise.
                if (!activity.hasTrial) {
                    (activity.getBinding() as BaseItemBinding).titleText.text = activity.getString(R.string.not_free_trial)
                }

                // A null paywallBinding ends the task here, after the title above may already have
                // been changed.
                val b= activity.paywallBinding ?: return
                // Only the first branch whose type check passes runs. If a binding class matched
                // several checks, the earlier branch would win, so the order of this chain decides
                // the behaviour.
                if(b is BaseDetailBinding){
                    val b= b.hint
                    // The all-caps style is applied in both the trial and the no-trial case,
                    // before hasTrial is checked.
                    b.isAllCaps=true
                    if(activity.hasTrial){
                        // In every trial branch savedText is assigned before PaywallHelpers.Y is called.
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        // Without a trial, the hint shows R.string.premium instead of trial text.
                        b.text = activity.getString(
                            R.string.premium)
                    }


                }
                else if(b is ContentMainBinding) {

                    // Follows the same pattern as the previous branch, but the no-trial fallback
                    // is R.string.activity_main. The next three branches differ from this one only
                    // in which view they update.
                    b.actionText.isAllCaps = true
                    if (activity.hasTrial) {
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    } else {
                        b.actionText.text = activity.getString(R.string.activity_main)

                    }
                }

                else if(b is MainContentBinding) {

                    b.secondTextView.isAllCaps = true
                    if (activity.hasTrial) {
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    } else {
                        b.secondTextView.text = activity.getString(R.string.activity_main)

                    }
                }
                else if(b is ControlPanelBinding) {

                    b.subtitleText.isAllCaps = true
                    if (activity.hasTrial) {
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    } else {
                        b.subtitleText.text = activity.getString(R.string.activity_main)

                    }
                }
                else if(b is MediaGridBinding) {

                    b.titleText.isAllCaps = true
                    if (activity.hasTrial) {
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    } else {
                        b.titleText.text = activity.getString(R.string.activity_main)

                    }
                }
                else if(b is RecordingSettingsBinding) {

                    val b=b

                    // This layout has a dedicated free-trial block, so the trial and no-trial
                    // cases also change visibility and margins, not just text.
                    b.trialLabel.isAllCaps = true

                    if (activity.hasTrial) {
                        activity.savedText = text
                        // The trial text is passed as the format argument of days_remaining_title.
                        // For example, text "7" fills the placeholder with 7.
                        b.gradientTitle.text = activity.getString(R.string.days_remaining_title, text)
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)



                    } else {
                        // With no trial, the free-trial block is hidden, and the margins below
                        // give topLayout 24dp at the sides and 30dp at the top.
                        b.layoutEnableFreeTrial.hideView()


                        val paddingStartEnd = activity.resources.getDimensionPixelSize(R.dimen.space_24dp)
                        val paddingTop = activity.resources.getDimensionPixelSize(R.dimen.space_30dp)


                        // The cast requires topLayout's params to be
                        // ConstraintLayout.LayoutParams, and the !! requires them to be non-null.
                        // The margins are changed on that params object itself.
                        val params = b.topLayout.layoutParams as ConstraintLayout.LayoutParams?
                        params!!.setMargins(paddingStartEnd, paddingTop, paddingStartEnd, 0)



                    }

                }
                else if(b is PurchaseBannerBinding) {
                    val b=b

                    b.trialLabel.isAllCaps = true

                    if (activity.hasTrial) {
                        activity.savedText = text
                        b.footerText.text = activity.getString(R.string.days_remaining_title, text)
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)



                    } else {
                        // Same as the RecordingSettingsBinding branch, except only the top margin
                        // is set (30dp) and the sides stay 0.
                        b.layoutEnableFreeTrial.hideView()


                        val paddingTop = activity.resources.getDimensionPixelSize(R.dimen.space_30dp)


                        val params = b.headerLayout.layoutParams as ConstraintLayout.LayoutParams?
                        params!!.setMargins(0,paddingTop, 0, 0)



                    }

                }
                else if(b is SettingsBindingBase2) {
                    val b=b

                    b.labelText2.isAllCaps = true

                    if (activity.hasTrial) {
                        activity.savedText = text
                        b.labelText12.text = activity.getString(R.string.days_remaining_title, text)
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)



                    } else {
                        // Same margins as the PurchaseBannerBinding branch: 30dp at the top and
                        // nothing at the sides, applied to headerLayout.
                        b.layoutEnableFreeTrial.hideView()


                        val paddingTop = activity.resources.getDimensionPixelSize(R.dimen.space_30dp)


                        val params = b.headerLayout.layoutParams as ConstraintLayout.LayoutParams?
                        params!!.setMargins(0,paddingTop, 0, 0)



                    }

                }
                else if(b is LayoutPurchaseGoldWhiteOption2Binding) {
                    val b=b

                    b.titleText2.isAllCaps = true

                    if (activity.hasTrial) {
                        activity.savedText = text
                        b.valueText.text = activity.getString(R.string.days_remaining_title, text
                        )
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)



                    } else {
                        // This first pushes layoutContentPw down by 52dp and reassigns its
                        // layoutParams. It then applies the 24dp/30dp margins to mainLayout below.
                        // paywallBinding is re-read and cast here, and it is the same binding that
                        // matched as b.
                        val item2Params =
                            (activity.paywallBinding as LayoutPurchaseGoldWhiteOption2Binding).layoutContentPw.layoutParams as ConstraintLayout.LayoutParams?
                        item2Params!!.setMargins(
                            0, activity.resources.getDimensionPixelSize(R.dimen.space_52dp), 0, 0
                        )
                        (activity.paywallBinding as LayoutPurchaseGoldWhiteOption2Binding).layoutContentPw.layoutParams = item2Params


                        b.layoutEnableFreeTrial.hideView()


                        val paddingStartEnd = activity.resources.getDimensionPixelSize(R.dimen.space_24dp)
                        val paddingTop = activity.resources.getDimensionPixelSize(R.dimen.space_30dp)


                        val params = b.mainLayout.layoutParams as ConstraintLayout.LayoutParams?
                        params!!.setMargins(paddingStartEnd, paddingTop, paddingStartEnd, 0)



                    }

                }
                else if(b is LayoutPurchaseGoldWhiteOption4Binding) {
                    val b=b

                    b.presetTitle.isAllCaps = true

                    if (activity.hasTrial) {
                        activity.savedText = text
                        b.volumeLabel.text = activity.getString(R.string.days_remaining_title, text
                        )
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)



                    } else {
                        // Same two-step margin change as the Option2 branch. Here layoutContentPw
                        // gets 52dp on top, and categoryContainer gets 24dp sides and 30dp top.
                        val item2Params =
                            (activity.paywallBinding as LayoutPurchaseGoldWhiteOption4Binding).layoutContentPw.layoutParams as ConstraintLayout.LayoutParams?
                        item2Params!!.setMargins(
                            0, activity.resources.getDimensionPixelSize(R.dimen.space_52dp), 0, 0
                        )
                        (activity.paywallBinding as LayoutPurchaseGoldWhiteOption4Binding).layoutContentPw.layoutParams = item2Params


                        b.layoutEnableFreeTrial.hideView()


                        val paddingStartEnd = activity.resources.getDimensionPixelSize(R.dimen.space_24dp)
                        val paddingTop = activity.resources.getDimensionPixelSize(R.dimen.space_30dp)


                        val params = b.categoryContainer.layoutParams as ConstraintLayout.LayoutParams?
                        params!!.setMargins(paddingStartEnd, paddingTop, paddingStartEnd, 0)



                    }

                }

                else if(b is SettingsBaseBinding) {
                    val b=b

                    b.titleText.isAllCaps = true

                    if (activity.hasTrial) {
                        activity.savedText = text
                        b.tagText.text = activity.getString(R.string.days_remaining_title, text
                        )
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)



                    } else {
                        b.layoutEnableFreeTrial.hideView()


                        val paddingStartEnd = activity.resources.getDimensionPixelSize(R.dimen.space_24dp)
                        // This branch takes its top margin from R.dimen.margin_top_no_trial rather
                        // than space_30dp. The side margins are still 24dp.
                        val paddingTop = activity.resources.getDimensionPixelSize(R.dimen.margin_top_no_trial)


                        val params = b.topLayout.layoutParams as ConstraintLayout.LayoutParams?
                        params!!.setMargins(paddingStartEnd, paddingTop, paddingStartEnd, 0)



                    }

                }
                else if(b is PlayerPanelBindingBase){
                    // b is shadowed by the primaryText view. The no-trial fallback is
                    // R.string.premium.
                    val b= b.primaryText
                    b.isAllCaps=true
                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        b.text = activity.getString(
                            R.string.premium)
                    }


                }
                else if(b is BaseSettingsBinding){
                    val b= b.valueText
                    b.isAllCaps=true
                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        // This binding type alone falls back to R.string.maintenance.
                        b.text = activity.getString(R.string.maintenance)
                    }


                }
                else if(b is SettingsPanelBinding3){
                    (activity.getBinding() as BaseItemBinding).labelText.isAllCaps = true

                    // For SettingsPanelBinding3, PlanCardBinding and ToolCardBinding, the label
                    // lives on activity.getBinding(), which must be a BaseItemBinding, not on the
                    // paywall binding. The no-trial text is R.string.premium_only_description.
                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        (activity.getBinding() as BaseItemBinding).labelText.text = activity.getString(R.string.premium_only_description)
                    }

                }

                else if(b is PlanCardBinding) {
                    (activity.getBinding() as BaseItemBinding).labelText.isAllCaps = true
                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        (activity.getBinding() as BaseItemBinding).labelText.text = activity.getString(R.string.premium_only_description)
                    }
                }
                else if(b is ToolCardBinding) {
                    (activity.getBinding() as BaseItemBinding).labelText.isAllCaps = true
                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        (activity.getBinding() as BaseItemBinding).labelText.text = activity.getString(R.string.premium_only_description)
                    }


                }
                else if(b is FreeTrialBinding) {


                    // This branch changes no text. It only styles trialText and toggles the
                    // free-trial block's visibility.
                    val b=b
                    b.trialText.isAllCaps = true

                    if(activity.hasTrial){
                        activity.savedText = text
                        b.layoutEnableFreeTrial.showView()
                        PaywallHelpers.Y(activity,activity.paywallBinding)

                    }else{

                        b.layoutEnableFreeTrial.hideView()
                    }

                }

                else if(b is PlayerBindingBase) {


                    val b= b
                    b.subtitleLabel.isAllCaps = true

                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)

                    }else{

                        // The no-trial fallback for this branch and the next is
                        // R.string.went_wrong.
                        b.subtitleLabel.text = activity.getString(R.string.went_wrong)
                    }
                }
                else if(b is AbstractItemBinding){
                    val b= b.subtitleText
                    b.isAllCaps=true
                    if(activity.hasTrial){
                        activity.savedText = text
                        PaywallHelpers.Y(activity,activity.paywallBinding)
                    }else{

                        b.text = activity.getString(R.string.went_wrong)
                    }


                }
                else if(b is SwitchItemBinding) {


                    val b=b

                    b.valueText.isAllCaps = true

                    if(activity.hasTrial){
                        activity.savedText = text
                        b.layoutEnableFreeTrial.showView()
                        // The trial case shows both layoutEnableFreeTrial and view8. The no-trial
                        // case changes only the text, so their visibility stays as it was.
                        b.view8.showView()


                        PaywallHelpers.Y(activity,activity.paywallBinding)

                    }else{

                        b.valueText.text = activity.getString(R.string.went_wrong)
                    }
                }
                else if(b is PremiumPanelBindingBase) {
                    // Unlike the other branches, this one sets no all-caps style. Its trial view
                    // visibility also depends on activity.hasTrialEligibility().
                    if(activity.hasTrial){
                        activity.savedText = text
                        // The days-remaining label is filled and shown only when
                        // hasTrialEligibility() is false. When it is true, the block is hidden
                        // even though a trial exists.
                        if(!activity.hasTrialEligibility()) {
                            b.txtTrial.text = activity.getString(
                                R.string.days_remaining_title, text
                            )
                            b.layoutEnableFreeTrial.showView()


                        }else{
                            b.layoutEnableFreeTrial.hideView()



                        }


                        PaywallHelpers.Y(activity,activity.paywallBinding)

                    }else{
                        // This is the only no-trial branch that clears savedText. Every other
                        // branch leaves any earlier value in place.
                        activity.savedText = ""

                        // Unchecks the switch so it cannot stay on while no trial is offered.
                        b.switchView.isChecked = false

                        // The no-trial hide uses hideView when the user is eligible and
                        // hideViewInvisible otherwise, the opposite of which check shows the block
                        // in the trial case.
                        if(activity.hasTrialEligibility()){
                            b.layoutEnableFreeTrial.hideView()
                        }else{ b.layoutEnableFreeTrial.hideViewInvisible()
                        }
                        // All trial-specific price and description views are hidden together, so
                        // no stale trial price from kind 1 or 2 remains visible.
                        b.layoutTrial.hideViewInvisible()
                        b.txtTrial.hideViewInvisible()
                        b.txtPriceIapTrial.hideViewInvisible()
                        b.txtDescriptionIapTrial.hideViewInvisible()



                        // These are the same two views the fallback kind fills with the secondary
                        // price and R.string.per.
                        b.txtTitleIap2.showView()
                        b.txtPriceIap2.showView()


                        b.subtitleText.text = activity.getString(R.string.activity_main)






                    }
                }}
            1->     {
                // trialPrice is stored before the finishing check, so it is kept even when the
                // activity is finishing or destroyed.
                activity.trialPrice = text

                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // While this flag is set, ReviewFlowController is never started from here; a pending
                // flag is written instead, except when the paywall was opened from
                // "paywall_onboard".
                if (activity.prefs.getFlag("is_request_rate_new")) {
                    if (activity.iapScreen != "paywall_onboard") {
                        activity.prefs.putBoolean("rate_iap_pending", true)
                    }
                } else if (activity.hasTrial) {
                    // hasTrial here is whatever the most recent kind 0 run set. Without a trial,
                    // and with the flag unset, no review flow is started and nothing is marked
                    // pending.
                    ReviewFlowController(activity, activity.prefs).show()
                }
                // The event is logged on every path that gets past the finishing check, whichever
                // review branch was taken.
                activity.logScreenEvent(activity.getString(R.string.free_trial_message))
            }
            2->    {
                // Unlike kinds 0 and 1, there is no isFinishing or isDestroyed check here. Only a
                // null paywallBinding stops the task.
                val b= activity.paywallBinding ?: return

                if(b is RecordingSettingsBinding){
                    val b= b
                    // The price text is shown as given, and the three neighbouring labels get
                    // fixed strings: days, days_remaining and per. The next five branches follow
                    // the same pattern with their own view names.
                    b.labelSix.text = text
                    b.valueTwo.text = activity.getString(
                        R.string.days)
                    b.labelThree.text = activity.getString(R.string.days_remaining)

                    b.valueThree.text = activity.getString(R.string.per)


                }
                else if(b is PurchaseBannerBinding){
                    val b= b
                    b.mainPriceText.text = text
                    b.featureThreeText.text = activity.getString(
                        R.string.days)
                    b.descriptionText.text = activity.getString(R.string.days_remaining)

                    b.featureFourText.text = activity.getString(R.string.per)


                }
                else if(b is SettingsBindingBase2){
                    val b= b
                    b.periodText.text = text
                    b.labelText9.text = activity.getString(
                        R.string.days)
                    b.labelText3.text = activity.getString(R.string.days_remaining)

                    b.labelText10.text = activity.getString(R.string.per)


                }
                else if(b is LayoutPurchaseGoldWhiteOption2Binding){
                    val b= b
                    b.titleText6.text = text
                    b.titleText9.text = activity.getString(
                        R.string.days)
                    b.titleText3.text = activity.getString(R.string.days_remaining)

                    b.titleText10.text = activity.getString(R.string.per)


                }
                else if(b is LayoutPurchaseGoldWhiteOption4Binding){
                    val b= b
                    b.genreLabel.text = text
                    b.item3Label.text = activity.getString(
                        R.string.days)
                    b.sectionSubtitle.text = activity.getString(R.string.days_remaining)

                    b.settingsTitle.text = activity.getString(R.string.per)


                }
                else if(b is SettingsBaseBinding){
                    val b= b
                    b.detailText.text = text
                    b.captionText.text = activity.getString(
                        R.string.days)
                    b.footerText.text = activity.getString(R.string.days_remaining)

                    b.periodText.text = activity.getString(R.string.per)


                }
                else if(b is SettingsPanelBinding3) {
                    // Strip the yen sign and thousands separators to leave the bare amount
                    val str = text.replace("¥", "")
                    // For example, "¥1,200 " becomes "1200" after removing the sign and the comma
                    // and trimming. The trailing toString() returns the same string.
                    val priceText = str.replace(",", "").trim().toString()
                    // Only SettingsPanelBinding3 and ToolCardBinding pass the cleaned amount to
                    // setNormalizedPrice, and the fallback branch does not repeat this call.
                    activity.setNormalizedPrice(priceText)


                    // Both option rows get identical texts. per_month is formatted with the
                    // cleaned amount, for example "1200", next to the monthly and yearly labels.
                    for (binding in listOf(b.firstOptionRow, b.secondOptionRow)) {
                        binding.actionText.text = activity.getString(R.string.per_month, priceText)
                        binding.captionText.text = activity.getString(R.string.monthly)
                        binding.titleText.text = activity.getString(R.string.yearly)
                    }
                    // PaywallHelpers.U receives the hasTrial value left by the most recent kind 0
                    // run, or its earlier value if none has run.
                    PaywallHelpers.U(activity, b, activity.hasTrial)

                }
                else if(b is ToolCardBinding) {
                    // Same cleaning and row update as the SettingsPanelBinding3 branch, but over
                    // itemLeft and itemRight with their text fields.
                    val str = text.replace("¥", "")
                    val priceText = str.replace(",", "").trim().toString()
                    activity.setNormalizedPrice(priceText)


                    for (binding in listOf(b.itemLeft, b.itemRight)) {
                        binding.textFive.text = activity.getString(R.string.per_month, priceText)
                        binding.textThree.text = activity.getString(R.string.monthly)
                        binding.textOne.text = activity.getString(R.string.yearly)
                    }
                    PaywallHelpers.U(activity, b, activity.hasTrial)

                }
                else if(b is PremiumPanelBindingBase) {
                    // This binding gets the raw text with no cleaning, plus the same three fixed
                    // labels as the other plain-price branches.
                    b.featureTextOne.text = text
                    b.actionText.text = activity.getString(R.string.days)

                    b.priceText.text = activity.getString(R.string.days_remaining)

                    b.featureTextFour.text = activity.getString(R.string.per)


                }}else->{

                // Any kind other than 0, 1 or 2 lands here and is treated as a secondary price.
                // Again only a null paywallBinding stops the task.
                val b= activity.paywallBinding ?: return


                if(b is RecordingSettingsBinding){
                    val b= b
                    // The plain-price layouts in this branch get the raw text plus R.string.per
                    // next to it. Nothing is cleaned or hidden.
                    b.labelSeven.text = text
                    b.valueFour.text = activity.getString(
                        R.string.per)

                }
                else if(b is PurchaseBannerBinding){
                    val b= b
                    b.priceText.text = text
                    b.periodText.text = activity.getString(
                        R.string.per)

                }
                else if(b is SettingsBindingBase2){
                    val b= b
                    b.labelText7.text = text
                    b.labelText11.text = activity.getString(
                        R.string.per)

                }
                else if(b is LayoutPurchaseGoldWhiteOption2Binding){
                    val b= b
                    b.titleText7.text = text
                    b.subtitleText.text = activity.getString(
                        R.string.per)

                }
                else if(b is LayoutPurchaseGoldWhiteOption4Binding){
                    val b= b
                    b.item1Label.text = text
                    b.categoryTitle.text = activity.getString(
                        R.string.per)

                }
                else if(b is SettingsBaseBinding){
                    val b= b
                    b.priceText.text = text
                    b.badgeText.text = activity.getString(
                        R.string.per)

                }  else if(b is SettingsPanelBinding3) {
                    val b=b
                    val str = text.replace("¥","")
                    // The amount is cleaned the same way as in kind 2, for example "¥980" becomes
                    // "980". setNormalizedPrice and PaywallHelpers.U are not called here.
                    val priceText = str.replace(",","").trim().toString()

                    for (binding in listOf(b.firstOptionRow, b.secondOptionRow)) {
                        val secondaryTv = binding.footerText
                        val tertiaryTv = binding.valueText

                        secondaryTv.text = activity.getString(R.string.per_month, priceText)
                        // valueText is made visible before its text is set, so the monthly label
                        // appears even if an earlier update had it hidden.
                        tertiaryTv.showView()
                        tertiaryTv.text = activity.getString(R.string.monthly)
                        binding.subtitleText.text = activity.getString(R.string.yearly)
                    }

                }
                else if(b is ToolCardBinding) {
                    val b=b
                    val str = text.replace("¥","")
                    // Same cleaning and row update as the SettingsPanelBinding3 branch above,
                    // using textSix, textFour and textTwo on each item.
                    val priceText = str.replace(",","").trim().toString()

                    for (binding in listOf(b.itemLeft, b.itemRight)) {
                        val secondaryTv = binding.textSix
                        val tertiaryTv = binding.textFour

                        secondaryTv.text = activity.getString(R.string.per_month, priceText)
                        tertiaryTv.showView()
                        tertiaryTv.text = activity.getString(R.string.monthly)
                        binding.textTwo.text = activity.getString(R.string.yearly)
                    }

                }


                else if(b is PremiumPanelBindingBase) {
                    // These are the two views the kind 0 no-trial branch shows.
                    b.txtPriceIap2.text = text
                    b.txtTitleIap2.text = activity.getString(R.string.per)



                }}}

    }
}
