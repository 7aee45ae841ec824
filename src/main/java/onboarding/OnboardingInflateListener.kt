/*
 * Turns the layout that a ViewStub has just inflated into a binding object and stores it in the
 * fragment's contentBinding, choosing the binding type by the variant number. Each branch looks up
 * a fixed list of child IDs in order and stops at the first one that is absent. If all are
 * present, it builds the binding and returns. If one is absent, it throws a NullPointerException
 * naming that ID's resource. Variant 0 also restyles the new views from the "is_ja_new"
 * preference, so the fragment's preferencesLazy must be usable when the stub inflates.
 */
package onboarding

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.ui.binding.DualAnimationHolder
import app.ui.binding.ImageOnlyBinding
import app.ui.binding.ToolbarCompactBinding

// variant 0: Japanese onboarding, 1: TTS onboarding, otherwise the normal one
class OnboardingInflateListener(
    val fragment: OnboardingSecondFragment,
    val variant: Int
) : ViewStub.OnInflateListener {
    /**
     * Runs inside ViewStub.inflate, after the stub has been replaced. In each branch, missingId is
     * set to the next ID before that ID is looked up. A failed lookup skips the rest of the nested
     * ifs and reaches the throw, so missingId always holds the ID that was not found.
     */
    override fun onInflate(stub: ViewStub?, inflated: View) {
        when (variant) {
            0 -> {
                // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
                // with ClassCastException rather than the missing-view message.
                val layout = inflated as ConstraintLayout
                var missingId = 2131362060
                val firstView = ViewBindings.findChildViewById<View>(inflated, 2131362060)
                if (firstView != null) {
                    missingId = 2131362582
                    val firstImage = ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131362582)
                    if (firstImage != null) {
                        missingId = 2131363737
                        val secondImage = ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131363737)
                        if (secondImage != null) {
                            fragment.apply {
                                // The same layout object is passed twice, as the first two
                                // constructor arguments.
                                contentBinding = ToolbarCompactBinding(layout, layout, firstView, firstImage, secondImage)
                                // This re-reads the same preference the fragment used to pick this
                                // layout. Value 1 changes only the icon. Value 2 changes the icon
                                // and the root background. Value 3 also tints closeView. Any other
                                // value, including 0, leaves the layout as inflated.
                                when (preferencesLazy.value.preferences.getInt("is_ja_new", 0)) {
                                    1 -> {
                                        with(contentBinding as ToolbarCompactBinding) {
                                            iconView.setImageResource(2131232049)
                                        }
                                    }
                                    2 -> {
                                        with(contentBinding as ToolbarCompactBinding) {
                                            iconView.setImageResource(2131232051)
                                            rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131101411))
                                        }
                                    }
                                    3 -> {
                                        with(contentBinding as ToolbarCompactBinding) {
                                            // setColorFilter tints closeView's drawable, and the
                                            // root background in case 3 is a different color
                                            // resource.
                                            closeView.setColorFilter(ContextCompat.getColor(requireContext(), 2131101411))
                                            iconView.setImageResource(2131232050)
                                            rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131100167))
                                        }
                                    }
                                }
                            }
                            // Returning here skips the shared throw below, which is reached only
                            // by falling out of a failed lookup.
                            return
                        }
                    }
                }
                // For example, if the first view and first image are found but the last lookup
                // returns null, missingId is 2131363737 and that resource's name is reported.
                val resourceName = inflated.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                var missingId = 2131361895
                val firstAnimation = ViewBindings.findChildViewById<LottieAnimationView>(inflated, 2131361895)
                if (firstAnimation != null) {
                    missingId = 2131362545
                    val secondAnimation = ViewBindings.findChildViewById<LottieAnimationView>(inflated, 2131362545)
                    if (secondAnimation != null) {
                        missingId = 2131362582
                        // This image and the two text views below are only checked for presence.
                        // The binding keeps just the root and the two animation views.
                        if (ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131362582) != null) {
                            missingId = 2131363815
                            if (ViewBindings.findChildViewById<AppCompatTextView>(inflated, 2131363815) != null) {
                                missingId = 2131363828
                                if (ViewBindings.findChildViewById<AppCompatTextView>(inflated, 2131363828) != null) {
                                    // The ConstraintLayout cast happens only after all five
                                    // lookups succeed, so a missing view is reported before a
                                    // wrong root type.
                                    fragment.contentBinding =
                                        DualAnimationHolder(inflated as ConstraintLayout, firstAnimation, secondAnimation)
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = inflated.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                var missingId = 2131361936
                if (ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131361936) != null) {
                    missingId = 2131362165
                    if (ViewBindings.findChildViewById<AppCompatTextView>(inflated, 2131362165) != null) {
                        missingId = 2131362557
                        if (ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131362557) != null) {
                            missingId = 2131362680
                            if (ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131362680) != null) {
                                missingId = 2131362681
                                // Of the six required views, only this image is kept. onResume
                                // later fades it in.
                                val image = ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131362681)
                                if (image != null) {
                                    missingId = 2131363619
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(inflated, 2131363619) != null) {
                                        // This binding stores the root and the image. The
                                        // fragment's onResume matches on its type to start the
                                        // fade.
                                        fragment.contentBinding = ImageOnlyBinding(inflated as ConstraintLayout, image)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the six lookups fails. missingId names the first absent ID
                // in the order listed above.
                val resourceName = inflated.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
