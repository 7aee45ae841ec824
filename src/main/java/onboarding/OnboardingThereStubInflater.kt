/*
 * Builds the binding for whichever layout was inflated into OnboardingStartFragment's ViewStub and
 * stores it in the fragment's contentBinding, choosing by the mode given at construction. Mode 0
 * binds a toolbar-style layout and restyles it by the is_ja_new preference. Mode 1 wraps the root
 * in an OnboardingThreeBinding. Any other mode binds two images and starts a one-second fade-in
 * right away. Required children are looked up first, and a missing one throws a
 * NullPointerException naming its resource. Each branch casts the root to ConstraintLayout and
 * throws ClassCastException otherwise.
 */
package onboarding

import androidx.viewbinding.ViewBindings
import app.prefs.AppPreferences
import app.ui.binding.SingleImageBinding
import app.ui.binding.ToolbarPlainBinding
import bindings.OnboardingThreeBinding
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

internal class OnboardingThereStubInflater(
    private val fragment: OnboardingStartFragment,
    private val mode: Int
) : ViewStub.OnInflateListener {
    /**
     * Called by ViewStub.inflate after the layout replaces the stub and before inflate returns.
     * The fragment's requireContext is used below, so the fragment must be attached at that point.
     */
    override fun onInflate(
        viewStub: ViewStub,
        inflatedView: View
    ) {
        when (mode) {
            0 -> {
                // The root fills both layout slots of ToolbarPlainBinding, alongside three
                // looked-up children.
                val constraintLayout = inflatedView as ConstraintLayout
                val rootLayout = ViewBindings.findChildViewById<View?>(inflatedView, 2131362060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362060))
                    )
                val imageView = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362582)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362582))
                    )
                val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131363737)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363737))
                    )
                val binding = ToolbarPlainBinding(constraintLayout, constraintLayout, rootLayout, imageView, appCompatImageView)
                // The variant styling below changes the same views the fragment now holds through
                // contentBinding.
                fragment.contentBinding = binding
                // Variant-specific styling of the Japanese onboarding layout
                when ((fragment.preferencesLazy.value as AppPreferences).getPreferences().getInt("is_ja_new", 0)) {
                    // 0 leaves the layout as inflated.
                    0 -> {}
                    1 -> { binding.iconView.setImageResource(2131232052) }
                    // Variant 2 swaps the icon and recolours the background.
                    2 -> {
                        binding.iconView.setImageResource(2131232054)
                        binding.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131101411))
                    }
                    // Variant 3 tints the close icon with variant 2's background colour and uses a
                    // different background. The icon resources differ from the ones
                    // OnboardingStubInflater uses for the same variants.
                    3 -> {
                        binding.closeView.setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131101411))
                        binding.iconView.setImageResource(2131232053)
                        binding.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131100167))
                    }
                }
            }
            1 -> {
                val imageView1 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362582)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362582))
                    )
                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362754)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362754))
                    )
                val imageView3 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362755)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362755))
                    )
                val textView = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363815)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363815))
                    )
                val textView2 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363828)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363828))
                    )
                // Only the root goes into this binding; the five lookups above still fail fast
                // when a child is absent.
                val binding = OnboardingThreeBinding(inflatedView as ConstraintLayout, 4)
                fragment.contentBinding = binding
            }
            else -> {
                val imageView4 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131361936)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361936))
                    )
                val textView4 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131362165)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362165))
                    )
                val imageView5 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362557)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362557))
                    )
                val imageView6 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362680)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362680))
                    )
                val imageView7 = ViewBindings.findChildViewById<AppCompatImageView?>(inflatedView, 2131362681)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362681))
                    )
                val textView3 = ViewBindings.findChildViewById<AppCompatTextView?>(inflatedView, 2131363619)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363619))
                    )
                // Keeps the root, imageView6 and imageView7; the other lookups only require their
                // views to exist.
                val imageBinding = SingleImageBinding(inflatedView as ConstraintLayout, imageView6, imageView7)
                fragment.contentBinding = imageBinding
                // imageView6 gets its picture in code rather than from the layout.
                imageView6.setImageResource(2131231992)
                // The fade starts as soon as the layout is inflated, from whatever opacity the
                // layout sets. OnBoardingFragment2 instead waits for onResume to fade its
                // single-view layout.
                imageBinding.image.animate().alpha(1.0f).setDuration(1000L).start()
            }
        }
    }
}
