/*
 * Records the selected onboarding page on the activity, logs a view event for it and, for kinds 1
 * and above, shows one text view only on page 2. The binding's type is fixed by kind, and the
 * numbering differs from OnBoardingViewInflater: its kind 0 builds a PagerDotsBinding, which this
 * listener casts only for kinds other than 0 and 1.
 */
package app.onboarding

import android.view.View
import app.analytics.Analytics
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.ui.binding.PagerDotsBinding
import app.ui.binding.OnboardingBinding
import app.ui.binding.PagerHeaderBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity

/**
 * kind fixes which binding type is cast on each selection: 0 OnboardingBinding, 1
 * PagerHeaderBinding, anything else PagerDotsBinding. A mismatched binding throws
 * ClassCastException on the first selection.
 */
class OnBoardingPageListener(private val activity: OnBoardingActivity, private val binding: ViewBinding, private val kind: Int) : ViewPager.OnPageChangeListener {
    /**
     * Scroll offsets and scroll state are ignored; only selection matters.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                // pageIndex is written first, so the skip logging in OnBoardingClickHandler sees
                // the current page; positions past 2 still update it but set no title and log
                // nothing.
                activity.pageIndex = position
                when (position) {
                    0 -> {
                        (binding as OnboardingBinding).titleView.text = activity.getString(2131952478)
                        Analytics.logEvent("Onboarding1_View")
                    }
                    1 -> {
                        (binding as OnboardingBinding).titleView.text = activity.getString(2131952478)
                        Analytics.logEvent("Onboarding2_View")
                    }
                    2 -> {
                        (binding as OnboardingBinding).titleView.text = activity.getString(2131953042)
                        Analytics.logEvent("Onboarding3_View")
                    }
                }
            }

            1 -> {
                activity.pageIndex = position
                val view: View = (binding as PagerHeaderBinding).bodyText
                // Only page 2 shows the body text; every other page uses GONE, so the view takes
                // no layout space.
                view.visibility = if (position == 2) View.VISIBLE else View.GONE
                when (position) {
                    0 -> Analytics.logEvent("Onboarding1_1_View")
                    1 -> Analytics.logEvent("Onboarding1_2_View")
                    2 -> Analytics.logEvent("Onboarding1_3_View")
                    3 -> Analytics.logEvent("Onboarding1_4_View")
                }
            }

            else -> {
                activity.pageIndex = position
                // Same rule as kind 1, applied to the page text; both kinds log the same event
                // names.
                val view: View = (binding as PagerDotsBinding).pageText
                view.visibility = if (position == 2) View.VISIBLE else View.GONE
                when (position) {
                    0 -> Analytics.logEvent("Onboarding1_1_View")
                    1 -> Analytics.logEvent("Onboarding1_2_View")
                    2 -> Analytics.logEvent("Onboarding1_3_View")
                    3 -> Analytics.logEvent("Onboarding1_4_View")
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
