/*
 * Styles the paywall when its ViewStub inflates, using the constructor flags. It binds the
 * inflated view first and stores that binding on the activity, since every later step reads
 * activity.paywallBinding. The goldOption path sets a fixed background image and one shared color
 * on the sections, legal text and divider. Otherwise it may animate, then shows either a full
 * background image or a plain body color. Both paths end with the same fixed run of helper calls
 * and activity.configureViews.
 */
package app.purchase2

import app.extensions.showView
import app.extensions.hideViewInvisible
import android.support.v4.media.session.PaywallHelpers
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.helpers.ActivityHelpers
import app.proxy.MediaUtils
import app.ui.binding.LayoutPurchaseGoldOptionBinding
import camera.extension.ImageViewHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

class PurchaseViewInflater(
    val activity: PurchaseActivity,
    val origin: String,
    val goldOption: Boolean,
    val animate: Boolean,
    val fullBackground: Boolean
) : ViewStub.OnInflateListener {
    override fun onInflate(
        stub: ViewStub?,
        view: View?
    ) {
        activity.paywallBinding = DataBindingUtil.bind<ViewDataBinding>(view!!)
        // With the activity as lifecycle owner, LiveData used in the layout's binding expressions
        // updates while the activity is active.
        activity.paywallBinding?.lifecycleOwner = activity
        // Only the exact string "Onboarding" gets the extra MediaUtils binding step; any other
        // origin skips it.
        if (origin == "Onboarding") {
            MediaUtils.bindPaywallViews(activity, activity.paywallBinding!!)
        }
        // When goldOption is set, animate and fullBackground are ignored, because both are read
        // only in the else branch.
        if (goldOption) {
            val binding = activity.paywallBinding as LayoutPurchaseGoldOptionBinding
            ImageViewHelper.setDrawable(binding.imgBg, 2131231253)
            binding.sectionOne.setBackgroundColor(
                ContextCompat.getColor(activity, 2131100264)
            )
            // The body layout gets the same color as sectionOne, so the two areas match.
            activity.binding.bodyLayout.setBackgroundColor(
                ContextCompat.getColor(activity, 2131100264)
            )
            // Each applyPurchaseText call returns the object whose views the next call uses. The
            // same color resource is applied to four text views in turn, and the final result's
            // dividerView gets that color too.
            ActivityHelpers.applyPurchaseText(
                activity.binding.txtPrivacy,
                "txtPrivacy",
                activity.binding.txtPrivacy,
                activity,
                2131100350
            )
                .let {
                    ActivityHelpers.applyPurchaseText(
                        it.txtPrivacy2,
                        "txtPrivacy2",
                        it.txtPrivacy2,
                        activity,
                        2131100350
                    )
                }
                .let {
                    ActivityHelpers.applyPurchaseText(
                        it.tvTerm, "tvTerm", it.tvTerm, activity, 2131100350
                    )
                }
                .let {
                    ActivityHelpers.applyPurchaseText(
                        it.tvPrivacy,
                        "tvPrivacy",
                        it.tvPrivacy,
                        activity,
                        2131100350
                    )
                }
                .dividerView
                .setBackgroundColor(ContextCompat.getColor(activity, 2131100350))
        } else {
            if (animate) {
                // Animation runs only outside the gold path and is passed fullBackground.
                PaywallHelpers.l(
                    activity, activity.paywallBinding as LayoutPurchaseGoldOptionBinding, fullBackground
                )
            }
            // A full background swaps imgBg for bgFull and uses a different body color from the
            // plain case.
            if (fullBackground) {
                activity.binding.bodyLayout.setBackgroundColor(
                    ContextCompat.getColor(activity, 2131100270)
                )
                ((activity.paywallBinding as LayoutPurchaseGoldOptionBinding).imgBg).hideViewInvisible()
                ((activity.paywallBinding as LayoutPurchaseGoldOptionBinding).bgFull).showView()
            } else {
                activity.binding.bodyLayout.setBackgroundColor(
                    ContextCompat.getColor(activity, 2131100220)
                )
            }
        }
        // These calls run after either styling path, in this fixed order, with configureViews
        // between them.
        PaywallHelpers.n(activity)
        activity.configureViews()
        PaywallHelpers.s(activity)

        PaywallHelpers.X(activity, activity.paywallBinding as LayoutPurchaseGoldOptionBinding)
    }
}
