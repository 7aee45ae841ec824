/*
 * Drives a RecorderService, built under Robolectric, through its floating bubble: each test taps
 * the bubble to open the menu, opens the quick-settings card when it needs a switch, clicks items,
 * then checks the service, the views held by its window manager, the preferences and the
 * activities started. setUp builds the service and posts the overlay event that shows the bubble,
 * and tearDown clears sticky events and destroys the service, so every test begins with one bubble
 * and no recording. Recording tests go through record(), which mixes real sleeps with main-looper
 * idling because the recorder's own threads run in real time.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import app.model2.OverlayEvent;
import app.overlay2.CameraOverlayView;
import app.overlay2.DrawingOverlay;
import app.overlay2.FacecamJobTest;
import app.overlay2.FloatingButtonView;
import app.overlay2.FloatingButtonView2;
import app.overlay2.FloatingButtonView2Kt;
import app.overlay2.FloatingButtonViewKt;
import app.prefs.AppPreferences;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_audio.RequestAudioActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity;
import android.app.NotificationManager;
import android.hardware.display.VirtualDisplay;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import app.capture3.ScreenCaptureController;
import app.recording.StoragePaths;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 2's menu: a tap on the bubble opens its items and the quick-settings card; pause, stop, the
 * microphone, camera and brush switches and the screenshot item act on the recorder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleMenuJobTest {
    /**
     * The application context: permissions are granted or denied on it, preferences are written
     * through it, and activities started from the service show up as its next started activities.
     */
    private Application app;
    /**
     * Built with create() only; tearDown destroys it so its overlays and recording end with each
     * test.
     */
    private ServiceController<RecorderService> controller;
    private RecorderService service;
    /**
     * Fetched after the overlay event is posted, which is what adds the bubble; openMenu taps this
     * view directly.
     */
    private FloatingButtonView2 bubble;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called before the service is built, so the encoders are in place before any recording
        // starts.
        Projections.installEncoders();
        // Granted by default so recording can take the microphone; the permission test denies it
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Set before the event is posted, so the bubble can be added as an overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
        // The home screen's floating switch.
        EventBus.getDefault().post(new OverlayEvent(true));
        bubble = FloatingButtonView2Kt.getFloatingView(service);
        // Runs the main-looper work that follows the post before any test touches the bubble.
        idle(100);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is shared by the whole process, so sticky events left by one test
        // would otherwise reach the next test's service.
        EventBus.getDefault().removeAllStickyEvents();
        controller.destroy();
    }

    private void idle(long ms) {
        // Moves only Robolectric's main-looper clock and runs what falls due; it never sleeps in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The overlay views currently added to the service's window manager; tests use it to tell
     * whether the bubble, menu, camera or drawing overlay is showing.
     */
    private List<View> windows() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The record tab's permission screen, answered by the system's consent dialog; then one recorded second. */
    private void record() throws InterruptedException {
        // The extra marks this as a recording request; the screenshot test checks the same extra
        // is false.
        Intent open = new Intent(app, RequestPermissionActivity.class).putExtra("EXTRA_IS_RECORDER", true);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        // The screen asks for consent with a result; answering it RESULT_OK with a granted result
        // takes the place of the user's accept.
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        Projections.awaitStart();
        assertTrue(service.isRecording());
        // Real time, so the recorder's threads capture at least one second before the caller stops
        // or toggles anything.
        Thread.sleep(1100);
        // Past the start's 250 ms, after which hideOverlay folds a menu still open.
        idle(300);
    }

    private static Rect box(View v) {
        // Window coordinates rather than parent ones, so items in different parents can be
        // compared: an item at (40, 100) of 48 by 48 px gives the box (40, 100, 88, 148).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A tap on the bubble: its menu opens around it. */
    private FloatingButtonView openMenu() {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same instant and point make a tap, not a drag, so the bubble opens
        // its menu instead of moving.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // Lets the menu be added and its items slide out before callers read their places.
        idle(300);
        // A fresh openMenu is needed after each item click, since a click folds the menu; the
        // assert checks this view is now a window.
        FloatingButtonView menu = FloatingButtonViewKt.controlsBinding(service);
        assertTrue(windows().contains(menu));
        return menu;
    }

    /** The menu's quick-settings item opens the card with its switches. */
    private FloatingButtonView openCard() {
        FloatingButtonView menu = openMenu();
        // Clicked directly rather than through a touch, so only the item's own handler runs.
        menu.binding.deleteIcon.performClick();
        assertEquals(View.VISIBLE, menu.binding.cardView.getVisibility());
        return menu;
    }

    @Test
    public void tapShowsTheItemsAndTheCard() throws Exception {
        // As the first start stores it.
        new AppPreferences(app).putInt(app.getResources().getDisplayMetrics().heightPixels, "PREFS_HEIGHT_SCREEN");
        FloatingButtonView menu = openMenu();
        View[] items = {menu.binding.startIcon, menu.binding.secondRow, menu.binding.thirdRow, menu.binding.deleteIcon};
        for (int i = 0; i < items.length; i++) {
            View item = items[i];
            assertTrue(item.isShown());
            // Each item has slid out from under the bubble, apart from the others.
            assertNotEquals(0f, item.getTranslationX() * item.getTranslationX() + item.getTranslationY() * item.getTranslationY(), 0.1f);
            // Each item is compared only with those before it, so every pair of the four is
            // checked once.
            for (int j = 0; j < i; j++) assertFalse(Rect.intersects(box(item), box(items[j])));
        }
        menu.binding.deleteIcon.performClick();
        assertTrue(menu.binding.switchOne.isShown());
        assertTrue(menu.binding.switchFour.isShown());
        // The card opens beside its icon, inside the screen.
        View card = menu.binding.cardView;
        // Lets the card be placed before its position is measured against the menu's bounds.
        idle(100);
        assertTrue(card.getX() >= 0 && card.getX() + card.getWidth() <= menu.getWidth());
        assertTrue(card.getY() >= 0 && card.getY() + card.getHeight() <= menu.getHeight());
        // A tap outside the items folds the menu, and the bubble with it.
        menu.binding.rowLayout.performClick();
        idle(400);
        assertFalse(windows().contains(menu));
        assertFalse(bubble.getMenuOpen());
        assertTrue(windows().contains(bubble));
    }

    @Test
    public void pauseAndStopEndTheRecordingWhichIsSaved() throws Exception {
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        record();
        // secondRow toggles pause; the second click below resumes.
        openMenu().binding.secondRow.performClick();
        idle(400);
        assertTrue(service.isPaused());
        openMenu().binding.secondRow.performClick();
        idle(400);
        assertFalse(service.isPaused());

        FloatingButtonView menu = openMenu();
        // startIcon ends the recording here, and the file it writes must not be empty.
        menu.binding.startIcon.performClick();
        idle(400);
        assertFalse(windows().contains(menu));
        assertFalse(service.isRecording());
        File saved = new File(service.getLastOutputPath());
        assertTrue(saved.length() > 0);
        // The projection is released once the recording stops.
        assertNull(service.getMediaProjection());
        // The save screen is started through the application context, so it shows as the app's
        // next started activity.
        assertEquals(SaveActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void micSwitchSetsWhatTheNextRecordingTakes() throws Exception {
        AppPreferences prefs = new AppPreferences(app);
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        FloatingButtonView menu = openCard();
        // Before any recording the switch writes the preference at once.
        menu.binding.switchFour.performClick();
        assertFalse(prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO"));
        // Folds the menu so record() starts with it closed.
        menu.binding.rowLayout.performClick();
        idle(400);
        record();
        // The next recording reads the switched-off preference and takes no audio.
        assertEquals(AudioSource.MUTE, service.getAudioSource());

        // While recording the switch is refused and keeps the setting.
        menu = openCard();
        menu.binding.switchFour.performClick();
        assertFalse(menu.binding.switchFour.isChecked());
        assertFalse(prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO"));
        // Stops the recording so the switch is accepted again below.
        menu.binding.startIcon.performClick();
        idle(400);

        menu = openCard();
        menu.binding.switchFour.performClick();
        menu.binding.rowLayout.performClick();
        idle(400);
        record();
        // Switched back on, the following recording takes the microphone.
        assertEquals(AudioSource.MICROPHONE, service.getAudioSource());
    }

    /** Without the microphone permission the switch stays off and opens the microphone permission screen, which asks. */
    @Test
    public void micSwitchWithoutThePermissionOpensItsPermissionScreen() {
        // Overrides the grant from setUp for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        FloatingButtonView menu = openCard();
        menu.binding.switchFour.performClick();
        assertFalse(menu.binding.switchFour.isChecked());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestAudioActivity.class.getName(), ask.getComponent().getClassName());
        // Resolving the intent checks that the permission screen is declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(ask, 0));
        RequestAudioActivity screen = Robolectric.buildActivity(RequestAudioActivity.class, ask).setup().get();
        // The screen asks for exactly the microphone permission first.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void cameraSwitchOpensAndClosesTheFacecam() throws Exception {
        FacecamJobTest.addCameras();
        record();
        // switchTwo is the camera switch; the wait lets the facecam window be added.
        openCard().binding.switchTwo.performClick();
        idle(400);
        CameraOverlayView cam = (CameraOverlayView) service.getCameraOverlayView();
        assertNotNull(cam);
        assertTrue(windows().contains(cam));
        // The shown state is also stored in the preferences, so the card's switch can read it
        // back.
        assertTrue(new AppPreferences(app).getFlag("PREFS_IS_SHOWING_CAMERA"));

        FloatingButtonView menu = openCard();
        // Reopening the card shows the switch on, matching the open facecam.
        assertTrue(menu.binding.switchTwo.isChecked());
        menu.binding.switchTwo.performClick();
        idle(400);
        assertFalse(windows().contains(cam));
        assertFalse(new AppPreferences(app).getFlag("PREFS_IS_SHOWING_CAMERA"));
    }

    @Test
    public void brushOpensDrawingAStrokeDrawsAndTheCloseTakesItAway() throws Exception {
        record();
        // switchOne is the brush, which adds the drawing overlay.
        openCard().binding.switchOne.performClick();
        idle(400);
        DrawingOverlay drawing = (DrawingOverlay) service.getDrawingOverlay();
        assertNotNull(drawing);
        assertTrue(windows().contains(drawing));

        DrawingView view = drawing.binding.drawingView;
        // A red brush leaves opaque pixels, so a drawn pixel has non-zero alpha.
        view.getBrushSettings().setColor(Color.RED);
        // The stroke runs along the middle row from x 20 to 20 px short of the right edge, through
        // the middle pixel checked below.
        int y = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() - 20, y, 0));
        assertNotEquals(0, Color.alpha(view.getBitmap().getPixel(view.getWidth() / 2, y)));

        // The close button removes the overlay and clears the service's reference to it.
        drawing.binding.clearButton.performClick();
        assertFalse(windows().contains(drawing));
        assertNull(service.getDrawingOverlay());
        // The brush folded the menu and the bubble with it: one tap opens the menu again.
        openMenu();
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ScreenshotJobTest.FramedImageReader.class)
    public void screenshotItemSavesAScreenshot() throws Exception {
        // Without a recording: while one runs the capture session keeps its projection for the recorder.
        openMenu().binding.shareIcon.performClick();
        idle(400);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("EXTRA_IS_RECORDER", false));
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        // Without the recorder extra the permission screen goes on to the screenshot screen.
        Intent shot = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), shot.getComponent().getClassName());

        // The screenshot screen asks for its consent and saves the fourth frame of the display.
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, shot).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Projections.grantedResult());
        idle(200);
        // Four frames are posted one at a time; after each the loop waits up to 40 times 25 ms of
        // real time for the capture state to pass the frame's number, stopping early once the
        // screen finishes.
        for (int i = 0; i < 4; i++) {
            android.view.Surface surface = activity.getImageReader().getSurface();
            surface.unlockCanvasAndPost(surface.lockCanvas(null));
            for (int t = 0; t < 40 && activity.getCaptureState() <= i && !activity.isFinishing(); t++) Thread.sleep(25);
        }
        // Up to 200 rounds of 25 ms real time and 10 ms of clock, about five seconds, for the save
        // to finish the screen.
        for (int t = 0; t < 200 && !activity.isFinishing(); t++) {
            Thread.sleep(25);
            idle(10);
        }
        // The file is found where the screen itself writes it: its screenshot folder and its file
        // name.
        File saved = new File(((app.recording.StoragePaths) activity.getStoragePaths().getValue()).getScreenshotPath(activity),
                (String) activity.getFileNameLazy().getValue());
        assertTrue(saved.length() > 0);
    }

    /**
     * A recording with the microphone: its loop then waits on the encoder instead of SystemClock.sleep,
     * which moves Robolectric's clock so fast that the capture's one-second timeout would come first.
     */
    private void recordWithAudio() throws InterruptedException {
        // Set before recording starts, since the shadow reaches the service only through this
        // static field.
        MirroringDisplay.recorder = service;
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        record();
    }

    /** The system mirrors the display into the surface it is given: a screenshot reader's surface gets a frame at once. */
    @Implements(VirtualDisplay.class)
    public static class MirroringDisplay {
        /**
         * Robolectric creates shadow instances itself, so the service can only be handed over
         * through a static field.
         */
        static RecorderService recorder;

        @Implementation
        protected void setSurface(Surface next) {
            ScreenCaptureController capture = (ScreenCaptureController) recorder.getScreenCaptureController();
            // Only the capture controller's reader surface gets a frame; any other surface set on
            // the display is left untouched.
            if (capture != null && capture.getImageReader() != null && next == capture.getImageReader().getSurface()) {
                // Locking and posting the canvas at once delivers an empty frame to the reader.
                next.unlockCanvasAndPost(next.lockCanvas(null));
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {ScreenshotJobTest.FramedImageReader.class, MirroringDisplay.class})
    public void screenshotItemWhileRecordingSavesTheRecordersFrameAndPreviewsIt() throws Exception {
        recordWithAudio();
        openMenu().binding.shareIcon.performClick();
        // With the draw-over-apps permission the saved screenshot opens as the preview thumbnail.
        Intent preview = null;
        // Polls up to 200 rounds of 10 ms real time and 10 ms of clock; the inner loop drains
        // every started activity and skips those that are not the preview.
        for (int t = 0; t < 200 && preview == null; t++) {
            Thread.sleep(10);
            idle(10);
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null && preview == null; started = shadowOf(app).getNextStartedActivity()) {
                if (SSTransparentActivity.class.getName().equals(started.getComponent().getClassName())) preview = started;
            }
        }
        assertNotNull(preview);
        File saved = new File(preview.getStringExtra(SSTransparentActivity.EXTRA_PATH));
        // The screenshot lands in the service's screenshot folder.
        assertEquals(StoragePaths.INSTANCE.getScreenshotPath(service), saved.getParent());
        assertTrue(saved.length() > 0);
        // The preview screen stays open rather than finishing at once.
        assertFalse(Robolectric.buildActivity(SSTransparentActivity.class, preview).setup().get().isFinishing());
        // Taking the screenshot leaves the recording running.
        assertTrue(service.isRecording());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {ScreenshotJobTest.FramedImageReader.class, MirroringDisplay.class})
    public void brushCaptureWhileRecordingFlashesAndPostsTheScreenshotNotification() throws Exception {
        recordWithAudio();
        openCard().binding.switchOne.performClick();
        idle(400);
        DrawingOverlay drawing = (DrawingOverlay) service.getDrawingOverlay();
        // This click is what the test expects to take the capture; the loop below waits for its
        // notification.
        drawing.binding.undoButton.performClick();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2 is polled for up to 200 rounds of 10 ms real time and 10 ms of clock.
        for (int t = 0; t < 200 && shadowOf(manager).getNotification(2) == null; t++) {
            Thread.sleep(10);
            idle(10);
        }
        assertNotNull(shadowOf(manager).getNotification(2));
        // The capture is written to the file the service reports.
        assertTrue(new File(service.getScreenshotPath()).length() > 0);
        // The drawing's white panel flashed: a 150 ms fade, hidden again at its end.
        android.view.animation.Animation flash = shadowOf(drawing.binding.getPnlFlash()).getAnimations().get(0);
        assertEquals(150L, flash.getDuration());
        assertEquals(View.GONE, drawing.binding.getPnlFlash().getVisibility());
    }
}
