/*
 * Builds one object per invoke call, chosen by the index fixed in the constructor, so one class
 * can back many Kotlin Lazy holders or callbacks. Indices 0 to 3 produce the four onboarding
 * fragments used by OnBoardingPagerAdapter. Higher indices return new lists, float arrays, clocks,
 * a main-thread Handler, a shared singleton or constant values. From 24 up, each call logs an
 * analytics event and returns Unit.
 */
package app.onboarding2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.util5.TimeFormatter;

import app.capture3.MicrosClock;

import app.recording.StoragePaths;

import launcher.DelayedCallback;

import app.analytics.Analytics;

import onboarding.OnBoardingFragment;
import onboarding.OnBoardingFragment2;
import onboarding.OnboardingSecondFragment;
import onboarding.OnboardingStartFragment;

import java.util.ArrayList;

// Shared provider; the index picks what invoke() returns.
public final class PageFactory implements Function0<Object> {
    /**
     * Any value outside 0 to 28, including a negative one, falls through to the default branch.
     */
    public final int index;

    public PageFactory(int index) {
        this.index = index;
    }

    @Override public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (index) {
            case 0:  return new OnBoardingFragment2();
            case 1:  return new OnboardingSecondFragment();
            case 2:  return new OnboardingStartFragment();
            case 3:  return new OnBoardingFragment();
            case 4:  return new Path();
            case 5:  return Boolean.FALSE;
            // Current monotonic time in whole milliseconds; for example, 5_000_123_456 ns gives
            // 5000.
            case 6:  return Long.valueOf(System.nanoTime() / 1_000_000L);
            case 7:  return u;
            case 8:  return new ArrayList();
            case 9:  return new ArrayList();
            case 10: return new ArrayList();
            case 11: return new ArrayList();
            case 12: return new MicrosClock();
            // Handler bound to the main looper, so posted work runs on the UI thread.
            case 13: return new Handler(Looper.getMainLooper());
            case 14: return StoragePaths.INSTANCE;
            case 15: return new TimeFormatter();
            case 16: return new DelayedCallback();
            case 17: return new DelayedCallback();
            case 18: return new float[16];
            case 19: return new float[16];
            // Milliseconds since boot, counting deep sleep.
            case 20: return Long.valueOf(SystemClock.elapsedRealtime());
            case 21: return new ArrayList();
            case 22: return new ArrayList();
            case 23: return new ArrayList();
            // The event is logged on every invoke call; the returned Unit carries no data.
            case 24: Analytics.logEvent("PwOb14_Opt2_Clicked");   return u;
            case 25: Analytics.logEvent("PwOb14_Toggle_Clicked"); return u;
            case 26: Analytics.logEvent("PwOb15_Opt2_Clicked");   return u;
            case 27: Analytics.logEvent("PwOb15_Toggle_Clicked"); return u;
            case 28: Analytics.logEvent("PwOb16_Opt2_Clicked");   return u;
            default: Analytics.logEvent("PwOb16_Toggle_Clicked"); return u;
        }
    }
}
