/*
 * Binds the paywall layout inflated by a ViewStub, stores it as the activity's contentBinding, and
 * styles it by goldMode and squareMode. Variant 0 expects a SettingsRowBinding and any other
 * variant expects a BaseFragmentLayoutBinding; each branch casts the content binding to that type
 * several times. Both branches run the same steps in order: the onboarding binding step, the
 * optional gold styling, the square-mode view swaps, then PaywallHelpers.n, activity.refreshLayout
 * and PaywallHelpers.s, then a conditional divider adjustment, and finally PaywallHelpers.X.
 */
package app.purchase2

import app.extensions.showView
import app.extensions.hideViewInvisible
import android.support.v4.media.session.PaywallHelpers
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.proxy.MediaUtils
import app.ui.binding.BaseFragmentLayoutBinding
import app.ui.binding.BaseItemBinding
import app.ui.binding.SettingsRowBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Unlike the dark/light listener, variant is the last constructor argument and has no default.
 */
class PurchaseGoldWhiteInflater(
    val activity: PurchaseActivity,
    val source: String,
    val goldMode: Boolean,
    val squareMode: Boolean,
    // Selects which paywall layout variant the inflated view is bound as.
    val variant: Int,
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        when (variant) {
            0 -> {
                activity.contentBinding = DataBindingUtil.bind(inflated)
                activity.contentBinding?.lifecycleOwner = activity
                if (source == "Onboarding") MediaUtils.bindPaywallViews(activity, activity.contentBinding!!)
                if (goldMode) {
                    PaywallHelpers.l(activity, activity.contentBinding as SettingsRowBinding, squareMode)
                }
                // In square mode the host BaseItemBinding's body gets the secondary player color,
                // and the check icon is hidden while the back icon is shown; otherwise the body
                // gets the paywall background color.
                if (squareMode) {
                    (activity.binding as BaseItemBinding).bodyLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.video_player_secondary))
                    val checkIcon = (activity.contentBinding as SettingsRowBinding).checkIcon
                    checkIcon.hideViewInvisible()
                    val closeButton = (activity.contentBinding as SettingsRowBinding).backIcon
                    closeButton.showView()
                } else {
                    (activity.binding as BaseItemBinding).bodyLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.paywall_background))
                }
                PaywallHelpers.n(activity)
                activity.refreshLayout()
                PaywallHelpers.s(activity)
                // The divider's constraint value is overridden only when PaywallHelpers.A is true. Otherwise
                // the layout's own value stays.
                if (PaywallHelpers.A(activity)) {
                    val spacer = (activity.contentBinding as SettingsRowBinding).divider
                    val lp = spacer.layoutParams
                    val param = lp as ConstraintLayout.LayoutParams
                    param.F = 0.52f
                    spacer.layoutParams = param
                }
                // Runs after the refresh sequence and the divider change, with the same
                // SettingsRowBinding.
                PaywallHelpers.X(activity, activity.contentBinding as SettingsRowBinding)
            }
            else -> {
                activity.contentBinding = DataBindingUtil.bind(inflated)
                activity.contentBinding?.lifecycleOwner = activity
                if (source == "Onboarding") MediaUtils.bindPaywallViews(activity, activity.contentBinding!!)
                if (goldMode) {
                    PaywallHelpers.l(activity, activity.contentBinding as BaseFragmentLayoutBinding, squareMode)
                }
                // This variant changes no host background; square mode only hides actionIconC and
                // shows iconImage.
                if (squareMode) {
                    val closeButton = (activity.contentBinding as BaseFragmentLayoutBinding).actionIconC
                    closeButton.hideViewInvisible()
                    val stickerIcon = (activity.contentBinding as BaseFragmentLayoutBinding).iconImage
                    stickerIcon.showView()
                }
                PaywallHelpers.n(activity)
                activity.refreshLayout()
                PaywallHelpers.s(activity)
                // This is the same override as variant 0, but on dividerView and with 0.55f; when
                // PaywallHelpers.A is false, the layout's own value stays.
                if (PaywallHelpers.A(activity)) {
                    val spacer = (activity.contentBinding as BaseFragmentLayoutBinding).dividerView
                    val lp = spacer.layoutParams
                    val param = lp as ConstraintLayout.LayoutParams
                    param.F = 0.55f
                    spacer.layoutParams = param
                }
                PaywallHelpers.X(activity, activity.contentBinding as BaseFragmentLayoutBinding)
            }
        }
    }

}
