/*
 * Turns the layout inflated from OnBoardingFragment2's ViewStub into a binding object and stores
 * it in the fragment's viewBinding, using the mode the fragment chose from its preferences. Mode 0
 * binds a toolbar-style layout and restyles its icon, background and close tint by the is_ja_new
 * preference. Mode 1 binds the two-list layout and hands both RecyclerViews to setupAutoScroll.
 * Any other mode binds a single view that the fragment fades in on resume. Every required child is
 * looked up first, and a missing one throws a NullPointerException naming the resource, so a
 * layout change fails at inflation rather than later.
 */
package onboarding

import androidx.viewbinding.ViewBindings
import app.prefs.AppPreferences
import app.ui.binding.SingleViewBinding
import app.ui.binding.ToolbarBinding
import bindings.OnboardingTwoViewState
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * mode is fixed at construction: OnBoardingFragment2 passes 1 or 2 when is_ja_new is 0, and 0
 * otherwise.
 */
internal class OnboardingStubInflater(
    private val fragment: OnBoardingFragment2,
    private val mode: Int
) : ViewStub.OnInflateListener {
    /**
     * Runs inside ViewStub.inflate, so it executes during the fragment's onCreateView while the
     * fragment is attached, which the requireContext calls below depend on.
     */
    override fun onInflate(
        viewStub: ViewStub,
        inflatedView: View
    ) {
        when (mode) {
            0 -> {
                val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView?>(inflatedView, 2131361895)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361895))
                    )
                // The cast throws ClassCastException unless the inflated root is a
                // ConstraintLayout. The root fills two constructor slots of ToolbarBinding.
                val responseData = inflatedView as ConstraintLayout
                val imageView = ViewBindings.findChildViewById<View?>(inflatedView, 2131362060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362060))
                    )
                val closeView = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362582)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362582))
                    )
                val secondImageView = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362583)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362583))
                    )
                val middleImageView = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362625)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362625))
                    )
                val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131363737)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363737))
                    )
                // Built from the root, passed twice, plus four looked-up views. The switch below
                // restyles the layout through the binding's iconView, closeView and rootLayout
                // properties.
                val viewBindingImpl = ToolbarBinding(
                    responseData,
                    responseData,
                    imageView,
                    closeView,
                    middleImageView,
                    appCompatImageView
                )
                // A ToolbarBinding is not a SingleViewBinding, so the fragment's onResume leaves
                // this layout's opacity alone.
                fragment.viewBinding = viewBindingImpl
                // Applied for every variant, before the variant-specific changes below.
                middleImageView.setImageResource(2131231970)
                // preferencesLazy was already read in onCreateView, so this reuses the same
                // AppPreferences instead of building one.
                val preferences = (fragment.preferencesLazy.value as AppPreferences).getPreferences()
                // Variant-specific styling of the Japanese onboarding layout
                when (preferences.getInt("is_ja_new", 0)) {
                    // 0 keeps the layout as inflated.
                    0 -> {}
                    1 -> {
                        viewBindingImpl.iconView.setImageResource(2131232046)
                    }
                    // Variant 2 swaps the icon and recolours only the background.
                    2 -> {
                        viewBindingImpl.iconView.setImageResource(2131232048)
                        viewBindingImpl.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131101411))
                    }
                    // Variant 3 also tints the close icon, using the colour that variant 2 puts on
                    // the background, and gives the background a different colour.
                    3 -> {
                        viewBindingImpl.iconView.setImageResource(2131232047)
                        viewBindingImpl.closeView.setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131101411))
                        viewBindingImpl.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131100167))
                    }
                }
            }

            1 -> {
                val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView?>(inflatedView, 2131361895)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361895))
                    )
                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362582)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362582))
                    )
                val imageView3 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362707)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362707))
                    )
                // These two RecyclerViews become the first and second auto-scrolling lists.
                val responseData4 = ViewBindings.findChildViewById<RecyclerView?>(inflatedView, 2131363330)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363330))
                    )
                val responseJson4 = ViewBindings.findChildViewById<RecyclerView?>(inflatedView, 2131363331)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363331))
                    )
                // The root must be a ConstraintLayout; any other root throws ClassCastException.
                val viewState = OnboardingTwoViewState(inflatedView as ConstraintLayout)
                // Built from the root alone, without the looked-up views. The two lists are wired only through
                // setupAutoScroll below.
                fragment.viewBinding = viewState
                // The call order sets the timing: the first call posts its frame callback straight
                // away, and the second arms the fragment's Handler to start scrolling one second
                // later. Both calls read the item lists that onCreateView filled before inflating.
                fragment.setupAutoScroll(responseData4, true)
                fragment.setupAutoScroll(responseJson4, false)
            }
            else -> {
                val imageView1 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131361936)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361936))
                    )
                val responseData1 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131362165)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362165))
                    )
                val appCompatImageView1 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362557)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362557))
                    )
                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362680)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362680))
                    )
                val imageView3 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362681)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362681))
                    )
                val textView1 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363619)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363619))
                    )
                val textView2 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363789)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363789))
                    )
                val textView3 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363846)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363846))
                    )
                val textView4 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363972)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363972))
                    )
                // Only this child and the root go into the binding; the other lookups only require
                // their views to exist.
                val ui = ViewBindings.findChildViewById<ConstraintLayout?>(inflatedView, 2131363992)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363992))
                    )

                // A bare cast: it throws ClassCastException for a root that is not a
                // ConstraintLayout and otherwise smart-casts inflatedView for the constructor
                // below.
                inflatedView as ConstraintLayout
                val normalBinding = SingleViewBinding(inflatedView, ui)
                // The fragment's onResume recognises this type and fades the binding's topLayout
                // to full opacity over one second.
                fragment.viewBinding = normalBinding

            }
        }

    }
}
