/*
 * Handles ViewStub inflation for two screens, chosen by kind. Kinds 0 and 1 bind views for an
 * OnBoardingFragment, and any other kind binds the limited-offer layout of a PurchaseActivity.
 * Kind 0 builds a FragmentOnboardJa4Binding, fills the fragment's two item lists and calls
 * setupCarousel for both RecyclerViews, then applies colours for "is_ja_new" values 2 and 3. Kind
 * 1 checks that the Lottie view and three other children exist, then keeps a LottieViewBinding
 * that the fragment's onResume later uses. A missing required child throws NullPointerException
 * with the resource name.
 */
package onboarding

import androidx.viewbinding.ViewBindings
import app.prefs.AppPreferences
import app.ui.binding.FragmentOnboardJa4Binding
import app.ui.binding.BaseSettingsBinding as LayoutPurchaseLimitedOfferBinding
import app.ui.binding.LottieViewBinding
import camera.extension.ImageViewHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import android.support.v4.media.session.PaywallHelpers
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ContextColors
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.Lazy as LazyRef
import ui.autoscroll.AutoScrollItem

/**
 * target is cast according to kind, so it must be an OnBoardingFragment for kinds 0 and 1 and a
 * PurchaseActivity otherwise, or the cast throws.
 */
class ViewStubInflater(
    val target: Any,
    val kind: Int,
) : ViewStub.OnInflateListener {
    override fun onInflate(
        stub: ViewStub?,
        view: View,
    ) {
        when (kind) {
            0 -> {
                val fragment = this.target as OnBoardingFragment
                val layout = view as ConstraintLayout
                // Each child is looked up and checked before the binding is built. A layout
                // lacking any of the five fails here at inflation, with the missing resource name
                // in the message, rather than later on first use.
                fragment.viewBinding =
                    FragmentOnboardJa4Binding(
                        layout,
                        layout,
                        ViewBindings.findChildViewById(view, 2131362060)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(2131362060),
                            ),
                        ViewBindings.findChildViewById(view, 2131362582) as AppCompatImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(2131362582),
                            ),
                        ViewBindings.findChildViewById(view, 2131363124) as AppCompatImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(2131363124),
                            ),
                        ViewBindings.findChildViewById(view, 2131363330) as RecyclerView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(2131363330),
                            ),
                        ViewBindings.findChildViewById(view, 2131363331) as RecyclerView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(2131363331),
                            ),
                    )
                (fragment.jaItems.value as MutableList<AutoScrollItem>)
                    .apply {
                        // The lists are filled before setupCarousel reads their size, so the
                        // primary carousel starts from a multiple of 4 and the secondary from a
                        // multiple of 5. Each item takes two strings resolved through the fragment
                        // and a resource id.
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952209),
                                2131231639,
                                fragment.getString(2131951829),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952210),
                                2131231640,
                                fragment.getString(2131952753),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952211),
                                2131231641,
                                fragment.getString(2131952941),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952212),
                                2131231642,
                                fragment.getString(2131952386),
                            ),
                        )
                    }
                (fragment.otherItems.value as MutableList<AutoScrollItem>)
                    .apply {
                        // These five items feed the second carousel, which setupCarousel builds
                        // with isJapanese = false.
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952213),
                                2131231643,
                                fragment.getString(2131952470),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952214),
                                2131231644,
                                fragment.getString(2131952754),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952215),
                                2131231645,
                                fragment.getString(2131952196),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952216),
                                2131231646,
                                fragment.getString(2131951682),
                            ),
                        )
                        add(
                            AutoScrollItem(
                                fragment.getString(2131952217),
                                2131231647,
                                fragment.getString(2131952227),
                            ),
                        )
                    }
                // The binding was just assigned above, so this cast cannot fail in this branch.
                val onboardBinding = fragment.viewBinding as FragmentOnboardJa4Binding
                // The primary list becomes autoScrollNext and starts scrolling on the next frame,
                // while the secondary list's start is delayed through the fragment's Handler.
                fragment.setupCarousel(recyclerView = onboardBinding.listPrimary, isJapanese = true)
                fragment.setupCarousel(recyclerView = onboardBinding.listSecondary, isJapanese = false)
                // This branch is reached only for non-zero values, because 0 selects kind 1.
                // Values 2 and 3 restyle the screen, and any other value keeps the layout's own
                // colours.
                when (
                    ((fragment.prefs as LazyRef<*>).value as AppPreferences)
                        .getPreferences()
                        .getInt("is_ja_new", 0)
                ) {
                    2 -> {
                        val styledBinding = fragment.viewBinding as FragmentOnboardJa4Binding
                        // Passing a colour int tints the right icon with that colour.
                        styledBinding.iconRight.setColorFilter(
                            ContextColors.getColor(fragment.requireContext(), 2131100173),
                        )
                        styledBinding.rootLayout.setBackgroundColor(
                            ContextColors.getColor(fragment.requireContext(), 2131101411),
                        )
                    }

                    3 -> {
                        val styledBinding = fragment.viewBinding as FragmentOnboardJa4Binding
                        styledBinding.iconRight.setColorFilter(
                            ContextColors.getColor(fragment.requireContext(), 2131100168),
                        )
                        // Value 3 additionally swaps the left icon's image, which value 2 leaves
                        // as inflated.
                        ImageViewHelper.setImageResource(styledBinding.iconLeft, 2131232057)
                        styledBinding.rootLayout.setBackgroundColor(
                            ContextColors.getColor(fragment.requireContext(), 2131100167),
                        )
                    }
                }
            }

            // Only the Lottie view and the root are kept; the three lookups below exist only to
            // fail fast when those children are missing.
            1 -> {
                val fragment = this.target as OnBoardingFragment
                val lottieView =
                    ViewBindings.findChildViewById(view, 2131361895) as LottieAnimationView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                view.resources.getResourceName(2131361895),
                        )
                ViewBindings.findChildViewById(view, 2131362582) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(2131362582),
                    )
                ViewBindings.findChildViewById(view, 2131363815) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(2131363815),
                    )
                ViewBindings.findChildViewById(view, 2131363828) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(2131363828),
                    )
                val layout = view as ConstraintLayout
                fragment.viewBinding = LottieViewBinding(layout, lottieView)
            }

            else -> {
                with(this.target as PurchaseActivity) {
                    // The binding is stored on the activity before anything reads it, since the
                    // steps below go through limitedOfferBinding.
                    val dataBinding = DataBindingUtil.bind<ViewDataBinding>(view)
                    this.limitedOfferBinding = dataBinding
                    if (dataBinding != null) {
                        // Giving the binding a lifecycle owner lets LiveData bound in the layout
                        // update while the activity is active.
                        dataBinding.setLifecycleOwner(this)
                    }
                    val imgSale = (this.limitedOfferBinding as LayoutPurchaseLimitedOfferBinding).imgSale
                    // Only the exact value "NOTIFY_70" picks the first image; any other value,
                    // including null, loads the second.
                    if (this.offerSource == "NOTIFY_70") {
                        Glide
                            .with(imgSale.context)
                            .load(2131232086)
                            .into(imgSale)
                    } else {
                        Glide
                            .with(imgSale.context)
                            .load(2131232085)
                            .into(imgSale)
                    }
                    // These calls and setupViews run after limitedOfferBinding and the sale image
                    // are set, in the order shown.
                    PaywallHelpers.v(this, this.limitedOfferBinding)
                    PaywallHelpers.n(this)
                    this.setupViews()
                    PaywallHelpers.s(this)
                }
            }
        }
    }
}
