/*
 * Handles a tap on the onboarding Next button. It logs an analytics event for the page the
 * activity reports, then either moves the pager forward one page or, on the last page, leaves
 * onboarding. Positions 0 and 1 are four-page layouts with identical logic and event names. The
 * three-page layout uses its own event names and stops at item 2. Leaving goes to the purchase
 * screen when remote config is enabled and the activity says a paywall should show. Otherwise it
 * goes to the activity's purchase-state check.
 */
package app.onboarding;

import kotlin.Unit;

import app.ui.binding.OnboardingBinding;
import app.ui.binding.PagerDotsBinding;
import app.ui.binding.PagerHeaderBinding;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity;

import kotlin.jvm.functions.Function0;
import app.analytics.Analytics;
import androidx.viewbinding.ViewBinding;

/** Next-button action of the onboarding pager; the variant picks which binding layout is used. */
public final class OnNextClickAction implements Function0<Unit> {

    public final OnBoardingActivity activity;
    public final ViewBinding binding;
    public final int position;

    public OnNextClickAction(OnBoardingActivity activity, ViewBinding binding, int position) {
        this.position = position;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final Unit invoke() {
        // position picks the layout. 0 casts binding to PagerHeaderBinding, 1 casts it to
        // PagerDotsBinding, and any other value casts it to OnboardingBinding. A
        // binding of the wrong type throws ClassCastException.
        switch (position) {
            case 0: {
                OnBoardingActivity onboardingActivity = activity;
                // The event is chosen from the activity's pageIndex field, not from the pager's
                // current item, so if the two differ the logged page differs from the shown one. A
                // pageIndex outside 0 to 3 logs nothing, but the pager still advances.
                int pageIndex = onboardingActivity.pageIndex;
                if (pageIndex != 0) {
                    if (pageIndex != 1) {
                        if (pageIndex != 2) {
                            if (pageIndex == 3) {
                                Analytics.logEvent("Onboarding1_4_Next_Clicked");
                            }
                        } else {
                            Analytics.logEvent("Onboarding1_3_Next_Clicked");
                        }
                    } else {
                        Analytics.logEvent("Onboarding1_2_Next_Clicked");
                    }
                } else {
                    Analytics.logEvent("Onboarding1_1_Next_Clicked");
                }

                PagerHeaderBinding vb = (PagerHeaderBinding) binding;
                // Items 0 to 2 advance by one; for example, current item 1 becomes 2. At item 3,
                // the last of four pages, the tap leaves onboarding instead.
                if (vb.viewPager.getCurrentItem() < 3) {
                    ViewPager viewPager = vb.viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    // Both conditions must hold for the paywall to open. When remote config is
                    // disabled, shouldShowPaywall is never called, because && short-circuits.
                    if (onboardingActivity.getRemoteConfig().isEnabled() && onboardingActivity.shouldShowPaywall()) {
                        onboardingActivity.openPurchaseScreen();
                    } else {
                        onboardingActivity.checkPurchaseState();
                    }
                }
                return Unit.INSTANCE;
            }
            // Same flow and events as case 0; only the binding class differs.
            case 1: {
                OnBoardingActivity onboardingActivity = activity;
                int pageIndex = onboardingActivity.pageIndex;
                if (pageIndex != 0) {
                    if (pageIndex != 1) {
                        if (pageIndex != 2) {
                            if (pageIndex == 3) {
                                Analytics.logEvent("Onboarding1_4_Next_Clicked");
                            }
                        } else {
                            Analytics.logEvent("Onboarding1_3_Next_Clicked");
                        }
                    } else {
                        Analytics.logEvent("Onboarding1_2_Next_Clicked");
                    }
                } else {
                    Analytics.logEvent("Onboarding1_1_Next_Clicked");
                }
                PagerDotsBinding vb = (PagerDotsBinding) binding;
                if (vb.viewPager.getCurrentItem() < 3) {
                    ViewPager viewPager = vb.viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    if (onboardingActivity.getRemoteConfig().isEnabled() && onboardingActivity.shouldShowPaywall()) {
                        onboardingActivity.openPurchaseScreen();
                    } else {
                        onboardingActivity.checkPurchaseState();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                OnBoardingActivity onboardingActivity = activity;
                // The three-page layout logs the Onboarding1, Onboarding2 and Onboarding3 names
                // for pageIndex 0, 1 and 2. Any other pageIndex logs nothing.
                int pageIndex = onboardingActivity.pageIndex;
                if (pageIndex != 0) {
                    if (pageIndex != 1) {
                        if (pageIndex == 2) {
                            Analytics.logEvent("Onboarding3_Next_Clicked");
                        }
                    } else {
                        Analytics.logEvent("Onboarding2_Next_Clicked");
                    }
                } else {
                    Analytics.logEvent("Onboarding1_Next_Clicked");
                }
                OnboardingBinding vb = (OnboardingBinding) binding;
                // The limit is 2 here because this layout has three pages. Items 0 and 1 advance,
                // and item 2 exits through the same paywall choice as above.
                if (vb.pager.getCurrentItem() < 2) {
                    ViewPager pager = vb.pager;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    if (onboardingActivity.getRemoteConfig().isEnabled() && onboardingActivity.shouldShowPaywall()) {
                        onboardingActivity.openPurchaseScreen();
                    } else {
                        onboardingActivity.checkPurchaseState();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
