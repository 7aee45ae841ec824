/*
 * Runs one of several UI steps on the host PurchaseActivity, chosen by opcode. Opcode 0 ends the
 * loading state: it reveals the scroll content and hides the loading group. It then switches on
 * the runtime type of the activity's paywall binding to put that layout's own views into their
 * loaded form, and logs a screen view. Opcode 1 opens the sale paywall for a result, opcodes 2 to
 * 4 and 6 onward hide the show-more control, and opcode 5 adjusts the scroll view. Most branches
 * cast the activity's binding to BaseItemBinding, so that binding must already be inflated when
 * run is called.
 */
package app.purchase.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.analytics.Analytics
import app.ui.binding.AbstractItemBinding
import app.ui.binding.BaseDetailBinding
import app.ui.binding.BaseFragmentLayoutBinding
import app.ui.binding.BaseItemBinding
import app.ui.binding.BaseSettingsBinding
import app.ui.binding.ControlPanelBinding
import app.ui.binding.MainContentBinding
import app.ui.binding.MediaGridBinding
import app.ui.binding.PlayerBindingBase
import app.ui.binding.PlayerPanelBindingBase
import app.ui.binding.PremiumPanelBindingBase
import app.ui.binding.ProgressCardBaseBinding
import app.ui.binding.PurchaseBannerBinding
import app.ui.binding.RecordingSettingsBinding
import app.ui.binding.SettingsBaseBinding
import app.ui.binding.SettingsBindingBase2
import app.ui.binding.SettingsDetailBinding
import app.ui.binding.SettingsPanelBinding3
import app.ui.binding.SettingsRowBinding
import app.ui.binding.SettingsRowBinding2
import app.ui.binding.SwitchItemBinding
import app.ui.binding.ToolCardBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import ext.hide
import ext.invisible
import ext.show

/**
 * The opcode and host are fixed at construction, and run only dispatches on the opcode, so each
 * instance always performs the same step.
 */
class PurchaseStateRunnable(val opcode: Int, val host: PurchaseActivity) : Runnable {
    override fun run() {
        val activity = host
        val int = opcode
        // Opcodes 2, 3 and 4 do the same thing, as do 6, 7 and every unlisted value, so an unknown
        // opcode hides the show-more control rather than doing nothing.
        when (int) {
            0 -> {
                // Both checks keep the views from being touched once the activity is finishing or
                // destroyed. In that case the loaded-state update, the screen log and the
                // onboarding finish are all skipped.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    (activity.binding as BaseItemBinding).scrollView.setAlpha(1.0f)
                    // Hiding this group with GONE also disables the close path in
                    // PurchaseActionCallback opcode 3, which finishes the activity only while this
                    // group is VISIBLE.
                    val groupViewLoading = (activity.binding as BaseItemBinding).groupViewLoading
                    groupViewLoading.visibility = View.GONE
                    // Set before any per-layout work, so the flag is true even if the paywall
                    // binding matches none of the types below.
                    activity.loadingFlag = true
                    // Take whichever paywall layout is shown out of its loading state
                    val binding = activity.paywallBinding
                    // Branches are tested top to bottom and the first matching type wins, so a
                    // binding class that extends another listed class must stay above it. A
                    // binding of no listed type, or null, changes nothing here, and execution
                    // falls through to the screen log.
                    when (binding) {
                        is BaseDetailBinding -> {
                            // Most layouts follow one pattern: put the loaded text on a label,
                            // stop the animation on a placeholder view, show the content group,
                            // and set the progress bar to INVISIBLE, which hides it but keeps its
                            // space.
                            val count = binding.count
                            val group = binding.group
                            val progress = binding.progress
                            count.text = activity.getString(R.string.loaded)
                            binding.hint.clearAnimation()
                            group.visibility = View.VISIBLE
                            progress.visibility = View.INVISIBLE
                            count.visibility = View.VISIBLE
                            // Only this layout also has a separate loading view, which is removed
                            // with GONE rather than left holding space.
                            binding.loadingView.visibility = View.GONE
                        }
                        is SettingsRowBinding -> {
                            val valueText = binding.valueText
                            val labelText = binding.labelText
                            val progressBar = binding.progressBar
                            valueText.text = activity.getString(R.string.loaded)
                            binding.cardContainer.clearAnimation()
                            labelText.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            valueText.visibility = View.VISIBLE
                        }
                        is BaseFragmentLayoutBinding -> {
                            val infoTextC = binding.infoTextC
                            val statusText = binding.statusText
                            val progressBar = binding.prLoading
                            infoTextC.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            statusText.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            infoTextC.visibility = View.VISIBLE
                        }
                        is ControlPanelBinding -> {
                            val captionText = binding.captionText
                            val groupView = binding.groupView
                            val progressBar = binding.progressBar
                            captionText.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            groupView.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            captionText.visibility = View.VISIBLE
                        }
                        is ProgressCardBaseBinding -> {
                            val countLabelView = binding.countLabelView
                            val contentGroup = binding.contentGroup
                            val progressBar = binding.progressBar
                            countLabelView.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            contentGroup.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            countLabelView.visibility = View.VISIBLE
                        }
                        is RecordingSettingsBinding -> {
                            // This layout and the next four have no progress bar to hide; they
                            // reveal the group named groupViewFail alongside the loaded label.
                            val labelFive = binding.labelFive
                            val groupViewFail = binding.groupViewFail
                            labelFive.text = activity.getString(R.string.loaded)
                            binding.infoCard.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            labelFive.visibility = View.VISIBLE
                        }
                        is PurchaseBannerBinding -> {
                            val discountText = binding.discountText
                            val groupViewFail = binding.groupViewFail
                            discountText.text = activity.getString(R.string.loaded)
                            binding.purchaseCard.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            discountText.visibility = View.VISIBLE
                        }
                        is SettingsBindingBase2 -> {
                            val labelText5 = binding.labelText5
                            val groupViewFail = binding.groupViewFail
                            labelText5.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            labelText5.visibility = View.VISIBLE
                        }
                        is SettingsDetailBinding -> {
                            val titleText5 = binding.titleText5
                            val groupViewFail = binding.groupViewFail
                            titleText5.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            titleText5.visibility = View.VISIBLE
                        }
                        is SettingsRowBinding2 -> {
                            val labelText = binding.labelText
                            val groupViewFail = binding.groupViewFail
                            labelText.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            labelText.visibility = View.VISIBLE
                        }
                        is SettingsBaseBinding -> {
                            // Here the price text is made visible before its text is set, the
                            // reverse of the order used by the other branches.
                            val txtPrice = binding.txtPrice
                            val groupViewFail = binding.groupViewFail
                            binding.cardView.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            txtPrice.show()
                            txtPrice.text = activity.getString(R.string.loaded)
                        }
                        is PlayerPanelBindingBase -> {
                            val secondaryText = binding.secondaryText
                            val groupControls = binding.groupControls
                            val progressBar = binding.progressBar
                            secondaryText.text = activity.getString(R.string.loaded)
                            // In this layout the animation is stopped on the primary text view
                            // rather than on a card.
                            binding.primaryText.clearAnimation()
                            groupControls.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            secondaryText.visibility = View.VISIBLE
                        }
                        is BaseSettingsBinding -> {
                            val labelText = binding.labelText
                            val group = binding.group
                            val progressBar = binding.progressBar
                            labelText.text = activity.getString(R.string.loaded)
                            binding.valueText.clearAnimation()
                            group.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            labelText.visibility = View.VISIBLE
                        }
                        is SettingsPanelBinding3 -> {
                            // This branch and the next two leave the paywall binding untouched and
                            // act on the activity's main BaseItemBinding instead. The
                            // call-to-action spinner is hidden, the reload button is shown, and
                            // the price text gets the feat_use string rather than the loaded
                            // string.
                            val mainBinding = activity.binding as BaseItemBinding
                            val txtPrice = mainBinding.txtPrice
                            mainBinding.cardView.clearAnimation()
                            mainBinding.prLoadingCTA.hide()
                            mainBinding.btnReload.show()
                            txtPrice.show()
                            txtPrice.text = activity.getString(R.string.feat_use)
                        }
                        is MediaGridBinding -> {
                            val mainBinding = activity.binding as BaseItemBinding
                            val txtPrice = mainBinding.txtPrice
                            mainBinding.cardView.clearAnimation()
                            mainBinding.prLoadingCTA.hide()
                            mainBinding.btnReload.show()
                            txtPrice.show()
                            txtPrice.text = activity.getString(R.string.feat_use)
                        }
                        is ToolCardBinding -> {
                            val mainBinding = activity.binding as BaseItemBinding
                            val txtPrice = mainBinding.txtPrice
                            mainBinding.cardView.clearAnimation()
                            mainBinding.prLoadingCTA.hide()
                            mainBinding.btnReload.show()
                            txtPrice.show()
                            txtPrice.text = activity.getString(R.string.feat_use)
                        }
                        is MainContentBinding -> {
                            // This branch and the next three use the show and invisible extension
                            // helpers instead of assigning visibility directly; only the first two
                            // of them have a loading indicator to hide.
                            val txtPrice = binding.txtPrice
                            val groupViewFail = binding.groupViewFail
                            val prLoading = binding.prLoading
                            txtPrice.text = activity.getString(R.string.loaded)
                            binding.thirdTextView.clearAnimation()
                            groupViewFail.show()
                            prLoading.invisible()
                            txtPrice.show()
                        }
                        is PlayerBindingBase -> {
                            val txtPrice = binding.txtPrice
                            val groupViewFail = binding.groupViewFail
                            val prLoading = binding.prLoading
                            txtPrice.text = activity.getString(R.string.loaded)
                            binding.subtitleLabel.clearAnimation()
                            groupViewFail.show()
                            prLoading.invisible()
                            txtPrice.show()
                        }
                        is AbstractItemBinding -> {
                            val txtPrice = binding.txtPrice
                            val groupViewFail = binding.groupViewFail
                            txtPrice.text = activity.getString(R.string.loaded)
                            binding.subtitleText.clearAnimation()
                            groupViewFail.show()
                            txtPrice.show()
                        }
                        is SwitchItemBinding -> {
                            val txtPrice = binding.txtPrice
                            val groupViewFail = binding.groupViewFail
                            txtPrice.text = activity.getString(R.string.loaded)
                            binding.valueText.clearAnimation()
                            groupViewFail.show()
                            txtPrice.show()
                        }
                        is PremiumPanelBindingBase -> {
                            val discountText = binding.discountText
                            val groupViewFail = binding.groupViewFail
                            discountText.text = activity.getString(R.string.loaded)
                            binding.cardView.clearAnimation()
                            groupViewFail.visibility = View.VISIBLE
                            discountText.visibility = View.VISIBLE
                        }
                    }
                    // Logged after the type switch whichever branch ran, including none, so every
                    // pass through this guarded block records one screen view.
                    activity.logScreenEvent(activity.getString(R.string.screen_view_sheet_sub))
                    // When the paywall was entered from onboarding, the activity reports RESULT_OK
                    // and closes as soon as loading finishes, without waiting for user input.
                    if (activity.entryPoint == "paywall_onboard") {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }
            1 -> {
                // The sale paywall opens only while the activity is alive, is not finishing or
                // destroyed, and the user has not already purchased; if any check fails, this
                // branch does nothing.
                if (activity.isActivityAlive && !activity.isFinishing() && !activity.isDestroyed() && !activity.isPurchased) {
                    // Marks the sale screen as launched before starting it.
                    activity.launchedSale = true
                    val bundle = Bundle()
                    bundle.putString("entry_point", "onboarding")
                    Analytics.logEventWithParams(bundle, "paywall_sale50_dynamic_view")
                    val intent = Intent(activity, PaywallSale2Activity::class.java)
                    // Request code 520 is the value the activity's result callback receives for
                    // this screen, so any handler matching on it must use the same number.
                    activity.startActivityForResult(intent, 520, null)
                    // Replaces the default transition with the slide-up entry and scale-out exit
                    // animations; it must follow the start call to apply to this transition.
                    activity.overridePendingTransition(R.anim.slide_up_in, R.anim.scale_x_out)
                }
            }
            2 -> {
                // Direction 1 asks whether the scroll view can still move down. Once it is at the
                // bottom, or its content fits without scrolling, the show-more control is hidden.
                if (!(activity.binding as BaseItemBinding).scrollView.canScrollVertically(1)) {
                    (activity.binding as BaseItemBinding).showMore.hide()
                }
            }
            3 -> {
                if (!(activity.binding as BaseItemBinding).scrollView.canScrollVertically(1)) {
                    (activity.binding as BaseItemBinding).showMore.hide()
                }
            }
            4 -> {
                if (!(activity.binding as BaseItemBinding).scrollView.canScrollVertically(1)) {
                    (activity.binding as BaseItemBinding).showMore.hide()
                }
            }
            5 -> {
                if (activity.isActivityAlive) {
                    // Converts the padding_large dimension to whole pixels for the current screen
                    // density before it is passed on; skipped when the activity is no longer
                    // alive.
                    val dimensionPixelSize = activity.resources.getDimensionPixelSize(R.dimen.padding_large)
                    (activity.binding as BaseItemBinding).scrollView.u(0, dimensionPixelSize, false)
                }
            }
            // Unlike opcodes 2 to 4, these hide the show-more control without checking the scroll
            // position.
            6 -> (activity.binding as BaseItemBinding).showMore.hide()
            7 -> (activity.binding as BaseItemBinding).showMore.hide()
            else -> (activity.binding as BaseItemBinding).showMore.hide()
        }
    }
}
