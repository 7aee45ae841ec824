package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.prefs.AppPreferences;
import app.purchase.FakePlayStore;
import billing.BillingManager;
import com.android.billingclient.api.Purchase;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** Onboarding: Next through the four pages, the paywall closed unpaid, then home. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingJobTest {
    private org.robolectric.android.controller.ServiceController<?> recorder;

    @org.junit.After
    public void stopRecorderService() {
        if (recorder != null) {
            recorder.destroy();
        }
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Moves the clock a frame at a time, each step running the frame the paused Choreographer has due. */
    private static void frames(int count) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void nextThroughThePagesThenThePaywallThenHome() throws InterruptedException {
        recorder = LaunchApp.bindRecorderService();
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        View next = onboarding.findViewById(R.id.missing_id_2);
        View topText = onboarding.findViewById(R.id._page_text);
        for (int page = 0; page < 4; page++) {
            // The text at the top shows on the third page only, from the first page on.
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, topText.getVisibility());
            tap(next);
        }
        ShadowActivity shadow = shadowOf(onboarding);
        ShadowActivity.IntentForResult paywall = shadow.getNextStartedActivityForResult();
        assertEquals(".screen.purchase.PurchaseActivity", paywall.intent.getComponent().getShortClassName());
        assertEquals(321, paywall.requestCode);
        // The show counts against the paywall's quota (one by default), so a later start skips it.
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals(1, prefs.getPreferences().getInt("time_current_show_pw_oboarding", 0));
        assertFalse(onboarding.shouldShowPaywall());

        shadow.getNextStartedActivity(); // the paywall, also listed among the plain starts
        shadow.receiveResult(paywall.intent, Activity.RESULT_CANCELED, null);
        // The wait for the interstitial ticks on a background coroutine, in real time.
        for (int i = 0; i < 200 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(".screen.main.MainActivity", shadow.getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void theTtsVariantsFeatureListsScrollOnItsLastPageThenThePaywall() {
        recorder = LaunchApp.bindRecorderService();
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("is_new_onboarding_tts", true);
        // Robolectric's Choreographer runs each frame at once, a frame later on the clock, so the lists'
        // callback, re-posted every frame, is always due and the looper's idle() never ends: paused,
        // a frame comes each time idleFor moves the clock past the next vsync, as on a device.
        ShadowChoreographer.setPaused(true);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        View next = onboarding.findViewById(R.id.missing_id_2);
        // Each page shows for a second before Next (a tap less than 300 ms after the clock's start is ignored).
        for (int page = 0; page < 3; page++) {
            frames(60);
            tap(next);
        }
        frames(60);
        androidx.recyclerview.widget.RecyclerView list = onboarding.findViewById(R.id.response_data4);
        androidx.recyclerview.widget.RecyclerView other = onboarding.findViewById(R.id.response_json4);
        assertTrue(list.isShown() && list.getChildCount() > 0 && other.getChildCount() > 0);
        int[] scrolled = {0};
        list.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
                scrolled[0] += dx;
            }
        });
        frames(30);
        assertEquals(60, scrolled[0]); // 2 px a frame
        tap(next);
        assertEquals(".screen.purchase.PurchaseActivity",
                shadowOf(onboarding).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
    }

    @Test
    public void aSubscriptionTheStoreHoldsIsRestoredWhenOnboardingOpens() throws Exception {
        recorder = LaunchApp.bindRecorderService();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The store of the app's billing manager holds a subscription bought earlier (made by the test).
        BillingManager billing = org.koin.java.KoinJavaComponent.get(BillingManager.class);
        java.lang.reflect.Field client = BillingManager.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(billing, new FakePlayStore(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.3\",\"productId\":\"sub_1week_7days_2024\",\"purchaseTime\":1,\"purchaseState\":0,"
                        + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "signature"))));
        assertFalse(prefs.getFlag("PREFS_PURCHASED"));
        Robolectric.buildActivity(OnBoardingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getFlag("PREFS_PURCHASED"));
    }
}
