/*
 * Drives a RecorderService built by Robolectric through a real record start and checks the
 * floating bubble in the shadow window manager. setUp creates the service, posts an OverlayEvent
 * to switch the floating button on, and keeps the bubble view. Each test then calls
 * recordOneSecond: it answers the permission screen's consent with a granted projection, waits for
 * the start, and lets a wall-clock second pass before it drains the main looper. The tests read
 * the bubble's visibility, menu and show flags and whether it is still added. tearDown destroys
 * the service, so every test gets its own.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import app.model2.OverlayEvent;
import app.overlay2.FloatingButtonView2;
import app.overlay2.FloatingButtonView2Kt;
import app.overlay2.FloatingButtonViewKt;
import app.prefs.AppPreferences;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 2 while recording: with the floating switch on, the bubble stays in the window manager and
 * shows the recorded time; with "hide the bubble while recording" set it goes away once recording runs.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleWhileRecordingTest {
    private Application app;
    private ServiceController<RecorderService> controller;
    private RecorderService service;
    /**
     * Taken once in setUp, after the OverlayEvent; bubbleInWindowManager looks for this exact
     * instance.
     */
    private FloatingButtonView2 bubble;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Pass-through encoders and 2 GB of free external storage are in place before the service
        // is created.
        Projections.installEncoders();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's Settings shadow then reports that the app may draw over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        // create() runs onCreate only: the service is built but not started with an Intent.
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
        // The home screen's floating switch.
        EventBus.getDefault().post(new OverlayEvent(true));
        bubble = FloatingButtonView2Kt.getFloatingView(service);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** The record button's permission screen, answered by the system's consent dialog; then one recorded second. */
    private void recordOneSecond() throws InterruptedException {
        // The extra marks the permission screen as opened for recording.
        Intent open = new Intent(app, RequestPermissionActivity.class).putExtra("EXTRA_IS_RECORDER", true);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        // The screen starts the consent request during setup, and the shadow hands back that
        // request so a result can be returned to it.
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        // Idles the main looper for 550 ms, the start delay that awaitStart's own comment gives.
        Projections.awaitStart();
        assertTrue(service.isRecording());
        // A real 1100 ms sleep, because the recorded time follows the wall clock; the idle after
        // it runs the queued UI updates.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean bubbleInWindowManager() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // getViews lists every view added through addView and not yet removed, so a hidden bubble
        // can still be found here.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(bubble);
    }

    @Test
    public void bubbleShowsTheRecordedTime() throws Exception {
        recordOneSecond();
        assertTrue(bubbleInWindowManager());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(View.VISIBLE, bubble.binding.rlTime.getVisibility());
        // The pattern accepts 00:01 through 00:09. After the 1.1 s sleep the timer should show
        // 00:01, and a text still at 00:00 fails.
        assertTrue(bubble.binding.txtTimeIcon.getText().toString().matches("00:0[1-9]"));
    }

    /** HideOverlayTask: a menu left open when the recording starts is folded and the bubble hidden. */
    @Test
    public void openMenuFoldsAndBubbleHidesOnceRecording() throws Exception {
        // false is passed here, and the next line shows that the menu ends up open.
        bubble.toggleMenu(false);
        assertTrue(bubble.getMenuOpen());
        recordOneSecond();
        // hideOverlay acts 250 ms after the start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertFalse(bubble.getMenuOpen());
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void hideWhileRecordingTakesTheBubbleAway() throws Exception {
        // Written before the recording starts, so the start sees the setting.
        new AppPreferences(app).putBoolean("PREFS_HIDE_FLOATING", true);
        recordOneSecond();
        assertEquals(View.GONE, bubble.getVisibility());
        assertFalse(bubble.getShow());

        // The notification's stop brings it back, and a tap opens its menu.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Builds HandleNotifyListenerActivity from the Intent saved in the close button's
        // PendingIntent, as a tap on the notification's stop would.
        Robolectric.buildActivity(HandleNotifyListenerActivity.class, shadowOf(service.getNotificationHelper().closeIntent).getSavedIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isRecording());
        assertTrue(bubbleInWindowManager());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertTrue(bubble.getShow());
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point (10, 10) make a tap with no movement.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // Finding the controls view among the window manager's views shows that the tap added the
        // menu panel.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(FloatingButtonViewKt.controlsBinding(service)));
    }
}
