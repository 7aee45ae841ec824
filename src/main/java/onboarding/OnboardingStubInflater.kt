package onboarding

import androidx.viewbinding.ViewBindings
import app.prefs.AppPreferences
import app.ui.binding.SingleViewBinding
import app.ui.binding.ToolbarBinding
import bindings.OnboardingTwoViewState
import camera.extension.ImageViewHelper
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Fills in the layout chosen by OnBoardingFragment2 and stores the matching binding in
 * fragment.viewBinding. Mode 0 is used when "is_ja_new" is non-zero, mode 1 for the two
 * auto-scrolling lists, and any other value for the single-view layout.
 */
internal class OnboardingStubInflater(
    private val fragment: OnBoardingFragment2,
    private val mode: Int
) : ViewStub.OnInflateListener {
    /**
     * Runs synchronously inside ViewStub.inflate() during onCreateView, so requireContext() below
     * has an attached fragment to read from.
     */
    override fun onInflate(
        viewStub: ViewStub,
        inflatedView: View
    ) {
        when (mode) {
            0 -> {
                // Every looked-up view must exist. A null result throws NullPointerException
                // carrying the resource name, so removing or renaming one of these IDs in the
                // layout fails at inflate time.
                val lottieAnimationView = K_2.h<LottieAnimationView?>(inflatedView, 2131361895)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361895))
                    )
                // The inflated root must be a ConstraintLayout, or this throws ClassCastException.
                // The same object is both rootView and rootLayout of the binding.
                val responseData = inflatedView as ConstraintLayout
                val imageView = K_2.h<View?>(inflatedView, 2131362060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362060))
                    )
                val closeView = K_2.h<AppCompatImageView?>(inflatedView, 2131362582)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362582))
                    )
                val secondImageView = K_2.h<AppCompatImageView?>(inflatedView, 2131362583)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362583))
                    )
                val middleImageView = K_2.h<AppCompatImageView?>(inflatedView, 2131362625)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362625))
                    )
                val appCompatImageView = K_2.h<AppCompatImageView?>(inflatedView, 2131363737)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363737))
                    )
                val viewBindingImpl = ToolbarBinding(
                    rootView = responseData,
                    rootLayout = responseData,
                    toolbarFrame = imageView,
                    closeView = closeView,
                    v4 = middleImageView,
                    iconView = appCompatImageView
                )
                fragment.viewBinding = viewBindingImpl
                ImageViewHelper.loadImage(middleImageView, 2131231970)
                // Read on each inflate, so a changed "is_ja_new" value applies the next time the
                // view is created. Values outside 1..3 keep the layout's default icon and colors.
                val preferences = (fragment.preferencesLazy.value as AppPreferences).getPreferences()
                // Variant-specific styling of the Japanese onboarding layout
                when (preferences.getInt("is_ja_new", 0)) {
                    0 -> {}
                    1 -> {
                        ImageViewHelper.loadImage(viewBindingImpl.iconView, 2131232046)
                    }
                    2 -> {
                        ImageViewHelper.loadImage(viewBindingImpl.iconView, 2131232048)
                        viewBindingImpl.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131101411))
                    }
                    3 -> {
                        ImageViewHelper.loadImage(viewBindingImpl.iconView, 2131232047)
                        // Variant 3 tints the close icon with the color variant 2 uses for its
                        // background, and gives the background a different color.
                        viewBindingImpl.closeView.setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131101411))
                        viewBindingImpl.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131100167))
                    }
                }
            }

            1 -> {
                val lottieAnimationView = K_2.h<LottieAnimationView?>(inflatedView, 2131361895)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361895))
                    )
                val imageView2 = K_2.h<AppCompatImageView?>(inflatedView, 2131362582)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362582))
                    )
                val imageView3 = K_2.h<AppCompatImageView?>(inflatedView, 2131362707)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362707))
                    )
                val responseData4 = K_2.h<RecyclerView?>(inflatedView, 2131363330)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363330))
                    )
                val responseJson4 = K_2.h<RecyclerView?>(inflatedView, 2131363331)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363331))
                    )
                // The result is unused. The cast only enforces a ConstraintLayout root and throws
                // ClassCastException otherwise.
                inflatedView as ConstraintLayout
                val viewState = OnboardingTwoViewState()
                // Built without any of the looked-up views. The two lists are wired only through
                // setupAutoScroll below.
                fragment.viewBinding = viewState
                // true selects the primary items and starts scrolling at once. false selects the
                // secondary items and starts 1000 ms later.
                fragment.setupAutoScroll(responseData4, true)
                fragment.setupAutoScroll(responseJson4, false)
            }
            else -> {
                // Only `ui` goes into the binding. The other lookups only require their views to
                // exist.
                val imageView1 = K_2.h<AppCompatImageView?>(inflatedView, 2131361936)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131361936))
                    )
                val responseData1 = K_2.h<AppCompatTextView?>(inflatedView, 2131362165)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362165))
                    )
                val appCompatImageView1 = K_2.h<AppCompatImageView?>(inflatedView, 2131362557)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362557))
                    )
                val imageView2 = K_2.h<AppCompatImageView?>(inflatedView, 2131362680)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362680))
                    )
                val imageView3 = K_2.h<AppCompatImageView?>(inflatedView, 2131362681)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131362681))
                    )
                val textView1 = K_2.h<AppCompatTextView?>(inflatedView, 2131363619)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363619))
                    )
                val textView2 = K_2.h<AppCompatTextView?>(inflatedView, 2131363789)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363789))
                    )
                val textView3 = K_2.h<AppCompatTextView?>(inflatedView, 2131363846)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363846))
                    )
                val textView4 = K_2.h<AppCompatTextView?>(inflatedView, 2131363972)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363972))
                    )
                val ui = K_2.h<ConstraintLayout?>(inflatedView, 2131363992)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(2131363992))
                    )

                inflatedView as ConstraintLayout
                val normalBinding = SingleViewBinding(
                    rootView = inflatedView,
                    root = ui
                )
                // Storing a SingleViewBinding is what makes OnBoardingFragment2.onResume fade
                // `root` to full alpha over 1000 ms. No animation starts here.
                fragment.viewBinding = normalBinding

            }
        }

    }
}
