/*
 * Supplies one of two values for the onboarding activity on demand. The index fixed at
 * construction decides which branch invoke runs, and each call builds its value afresh from the
 * activity's preferences.
 */
package app.onboarding;

import app.remoteconfig.BaseActivity;
import app.ads.InterstitialAdManager;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity;

import kotlin.jvm.functions.Function0;

/** Lazy initializers of the onboarding screen, selected by index. */
public final class OnBoardingLazyInit implements Function0<Object> {

    public final OnBoardingActivity activity;
    public final int index;

    public OnBoardingLazyInit(OnBoardingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = index;
        switch (i) {
            case 0: {
                BaseActivity base = activity;
                // Index 0 creates a new InterstitialAdManager bound to the activity and its
                // preferences on every call. invoke keeps no cached copy of it.
                InterstitialAdManager mgr = new InterstitialAdManager(base, base.getPrefs());
                return mgr;
            }
            // Any index other than 0 lands here. It reads the stored int under "is_ja_new", falls
            // back to 0, and returns the value boxed as an Integer.
            default: {
                BaseActivity base = activity;
                int v = base.getPrefs().getIntOr("is_ja_new", 0);
                return v;
            }
        }
    }
}
