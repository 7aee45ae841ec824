/*
 * Builds the onboarding screen's view binding when the activity's stub inflates, then wires up the
 * pager and starts the activity's setup. Each kind looks up its required child views one at a time
 * and keeps in missingId the id being looked up, so the first absent view ends the nesting and the
 * NullPointerException names that view. On success the binding goes into activity.currentFragment,
 * where OnBoardingClickHandler reads it. The pager then gets the adapter and its dot indicator,
 * and only after that are registerObservers, initListeners and loadAds called, in that order.
 */
package app.onboarding

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.onboarding2.OnBoardingPagerAdapter
import app.wrapper.TaggedHolder
import com.airbnb.lottie.LottieAnimationView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import app.ui.binding.PagerDotsBinding
import app.ui.binding.OnboardingBinding
import app.ui.binding.PagerHeaderBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity

/**
 * kind selects the layout: 0 builds PagerDotsBinding, 1 PagerHeaderBinding, anything
 * else OnboardingBinding. Every path stores the binding, sets up the pager, then registers
 * observers, listeners and ads. A missing view throws instead.
 */
class OnBoardingViewInflater(private val activity: OnBoardingActivity, private val adapter: OnBoardingPagerAdapter, private val kind: Int) : ViewStub.OnInflateListener {
    /**
     * stub is unused; view is the inflated root, and every path casts it to ConstraintLayout,
     * which throws ClassCastException for another root type.
     */
    override fun onInflate(stub: ViewStub?, view: View) {
        when (kind) {
            0 -> {
                // missingId is reassigned just before each lookup, so the throw below names the
                // view that was absent; e.g. with title and dots present but no include view, it
                // still holds the include id when the nesting falls through.
                var missingId = 2131362060
                val _titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362060)
                if (_titleText != null) {
                    val root = view as ConstraintLayout
                    missingId = 2131362785
                    val _pagerDots = ViewBindings.findChildViewById<DotsIndicator>(view, 2131362785)
                    if (_pagerDots != null) {
                        missingId = 2131362874
                        val _includeView = ViewBindings.findChildViewById<View>(view, 2131362874)
                        if (_includeView != null) {
                            // The bound result is not kept; PagerDotsBinding takes no header
                            // holder, unlike the other two kinds.
                            TaggedHolder.bind(_includeView)
                            missingId = 2131363709
                            val _pageText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363709)
                            if (_pageText != null) {
                                missingId = 2131364026
                                val _pager = ViewBindings.findChildViewById<ViewPager>(view, 2131364026)
                                if (_pager != null) {
                                    // The binding is stored before the activity's setup calls, so
                                    // anything they start that reads currentFragment finds it.
                                    activity.currentFragment = PagerDotsBinding(root,
                                        _titleText,
                                        _pagerDots,
                                        _pageText,
                                        _pager)

                                    _pager.setAdapter(adapter)
                                    // With state saving off, the pager is not restored to an
                                    // earlier page and opens on the item set just below.
                                    _pager.setSaveEnabled(false)
                                    // Keeps 4 pages on each side of the current one attached; the
                                    // else kind uses 3.
                                    _pager.setOffscreenPageLimit(4)
                                    _pager.setCurrentItem(0)
                                    // The indicator is attached after setAdapter, so it is linked
                                    // to a pager that already has its adapter.
                                    _pagerDots.attachTo(_pager)
                                    // Only layout variant 3 recolours the dots.
                                    if (activity.layoutVariantLazy.value == 3) {
                                        val _indicator = (activity.currentFragment as PagerDotsBinding).indicator
                                        _indicator.dotsColor = ContextCompat.getColor(
                                            activity,
                                            2131100313)
                                        _indicator.selectedDotColor = ContextCompat.getColor(
                                            activity,
                                            2131101411)
                                    }

                                    // These run only once a complete binding is in place; a
                                    // missing view throws first, so no observers, listeners or ad
                                    // loading start on an incomplete layout.
                                    activity.registerObservers()
                                    activity.initListeners()
                                    activity.loadAds()
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into
                // the resource name shown in the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                // Same lookups and ids as kind 0. This kind keeps the header holder in its binding
                // and skips the dot recolouring.
                var missingId = 2131362060
                val _titleText1 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362060)
                if (_titleText1 != null) {
                    val root = view as ConstraintLayout
                    missingId = 2131362785
                    val _pagerDots1 = ViewBindings.findChildViewById<DotsIndicator>(view, 2131362785)
                    if (_pagerDots1 != null) {
                        missingId = 2131362874
                        val _includeView1 = ViewBindings.findChildViewById<View>(view, 2131362874)
                        if (_includeView1 != null) {
                            // Unlike kind 0, the bound include is kept as part of the binding.
                            val _header1 = TaggedHolder.bind(_includeView1)
                            missingId = 2131363709
                            val _pageCountText1 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363709)
                            if (_pageCountText1 != null) {
                                missingId = 2131364026
                                val _pager1 = ViewBindings.findChildViewById<ViewPager>(view, 2131364026)
                                if (_pager1 != null) {
                                    activity.currentFragment = PagerHeaderBinding(root,
                                        _titleText1,
                                        _pagerDots1,
                                        _header1,
                                        _pageCountText1,
                                        _pager1)

                                    _pager1.setAdapter(adapter)
                                    _pager1.setSaveEnabled(false)
                                    _pager1.setOffscreenPageLimit(4)
                                    _pager1.setCurrentItem(0)
                                    _pagerDots1.attachTo(_pager1)
                                    activity.registerObservers()
                                    activity.initListeners()
                                    activity.loadAds()
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // This layout needs eleven child views. Four of them are looked up only to confirm
                // they exist and are not stored, so a missing one still throws with its id.
                var missingId = 2131361816
                val _headerView = ViewBindings.findChildViewById<View>(view, 2131361816)
                if (_headerView != null) {
                    missingId = 2131361904
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361904) != null) {
                        missingId = 2131362060
                        val _titleText2 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362060)
                        if (_titleText2 != null) {
                            missingId = 2131362028
                            val _subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362028)
                            if (_subtitleText != null) {
                                // The root is cast only after four lookups succeed, so a missing
                                // earlier view is reported before a wrong root type.
                                val root = view as ConstraintLayout
                                missingId = 2131362165
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362165) != null) {
                                    missingId = 2131362557
                                    val _contentView = ViewBindings.findChildViewById<View>(view, 2131362557)
                                    if (_contentView != null) {
                                        missingId = 2131362785
                                        // Here the dots are a WormDotsIndicator under the same id
                                        // the other kinds read as DotsIndicator, so the view in
                                        // the inflated layout must be of that type.
                                        val _pagerDots2 = ViewBindings.findChildViewById<WormDotsIndicator>(view, 2131362785)
                                        if (_pagerDots2 != null) {
                                            missingId = 2131362874
                                            val _includeView2 = ViewBindings.findChildViewById<View>(view, 2131362874)
                                            if (_includeView2 != null) {
                                                val _header2 = TaggedHolder.bind(_includeView2)
                                                missingId = 2131363619
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363619) != null) {
                                                    missingId = 2131364005
                                                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364005) != null) {
                                                        missingId = 2131364026
                                                        val _pager2 = ViewBindings.findChildViewById<ViewPager>(view, 2131364026)
                                                        if (_pager2 != null) {
                                                            // OnBoardingClickHandler checks currentFragment for
                                                            // this type before revealing its progressDots.
                                                            activity.currentFragment = OnboardingBinding(root,
                                                                _headerView,
                                                                _titleText2,
                                                                _subtitleText,
                                                                _contentView,
                                                                _pagerDots2,
                                                                _header2,
                                                                _pager2)

                                                            _pager2.setAdapter(adapter)
                                                            _pager2.setSaveEnabled(false)
                                                            // This layout keeps 3 offscreen pages on each side,
                                                            // one fewer than the other kinds.
                                                            _pager2.setOffscreenPageLimit(3)
                                                            _pager2.setCurrentItem(0)
                                                            _pagerDots2.attachTo(_pager2)
                                                            activity.registerObservers()
                                                            activity.initListeners()
                                                            activity.loadAds()
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
