/*
 * Drives the recorder service's floating bubble through the inputs the app uses: OverlayEvent on
 * the default EventBus, direct show and hide calls, touch events and settings broadcasts. Each
 * test builds a fresh service and sets Robolectric's overlay permission first. It then reads
 * results from the shadow window manager's view list, the bubble's binding and its window layout
 * params. Time moves only when the main looper is idled, so posted work and animations finish only
 * at the idle calls.
 */
package app.overlay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import app.model2.OverlayEvent;
import app.prefs.AppPreferences;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 2: the floating switch (home screen, settings) posts OverlayEvent; the recorder service puts
 * the bubble up in the window manager, a tap opens its menu, a drag snaps it to the nearer edge.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleJobTest {
    /**
     * Created in setUp and destroyed in tearDown, so each test starts from a fresh service with no
     * bubble window.
     */
    private ServiceController<RecorderService> controller;
    private RecorderService service;

    @Before
    public void setUp() {
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Every view currently added to the service's window manager. Whether the bubble is in this
     * list is how the tests tell that it is up.
     */
    private List<View> windows() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Down time and event time are both now, and the final 0 is the meta state. The event goes
     * straight to the bubble view, not through window touch routing.
     */
    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Runs main looper tasks due within ms of simulated time, which lets delayed posts and
     * animations complete.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bubbleComesUpAndATapOpensItsMenu() {
        ShadowSettings.setCanDrawOverlays(true);
        // The assertion right after relies on the bubble window being added before post returns.
        EventBus.getDefault().post(new OverlayEvent(true));
        FloatingButtonView2 bubble = FloatingButtonView2Kt.getFloatingView(service);
        assertTrue(windows().contains(bubble));
        idle(100);

        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, MotionEvent.ACTION_UP, 10, 10);
        // A down and an up at the same point, with no move between, count as a tap.
        assertTrue(bubble.getMenuOpen());
        assertEquals(View.VISIBLE, bubble.binding.llMenu.getVisibility());
        // A second tap folds the menu again.
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, MotionEvent.ACTION_UP, 10, 10);
        assertFalse(bubble.getMenuOpen());
        assertEquals(View.GONE, bubble.binding.llMenu.getVisibility());

        EventBus.getDefault().post(new OverlayEvent(false));
        // Posting false takes that same view back out of the window list.
        assertFalse(windows().contains(bubble));
    }

    @Test
    public void withoutOverlayPermissionNoBubble() {
        ShadowSettings.setCanDrawOverlays(false);
        EventBus.getDefault().post(new OverlayEvent(true));
        // With overlays refused, no window is added at all, not even a hidden one.
        assertTrue(windows().isEmpty());
    }

    @Test
    public void dragSnapsToTheNearerEdgeAndSizeComesFromTheSettings() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences prefs = new AppPreferences(service);
        // Both values are stored before showFloating reads them.
        prefs.putInt(80, "FLOATING_BUTTON_SIZE");
        prefs.putInt(100, "ROOT_WIDTH_OF_FBT");
        service.showFloating();
        FloatingButtonView2 bubble = FloatingButtonView2Kt.getFloatingView(service);
        idle(100);
        int half = bubble.getScreenUtil().getScreenWidth() / 2;
        // 80 % of the 100 px root: an 80 px button, kept one radius in from the right edge.
        assertEquals(80, bubble.binding.headerBar.getLayoutParams().width);
        int r = bubble.getRadius();
        // Example: on a 1080 px wide screen half is 540, and with r at 40 the bubble starts at x
        // 500.
        assertEquals(half - r, bubble.getWindowLayoutParams().x);

        // Dragged far to the left and let go: it snaps to the left edge.
        touch(bubble, MotionEvent.ACTION_DOWN, 900, 300);
        // Both the wall clock and the looper advance 150 ms between the down and the move. The
        // drag assertions below are only checked with that pause in place.
        Thread.sleep(150);
        idle(150);
        touch(bubble, MotionEvent.ACTION_MOVE, 100, 300);
        // The window follows the finger one to one. Moving from 900 to 100 is -800, so x goes from
        // 500 to -300 in the example above.
        assertEquals(half - r - 800, bubble.getWindowLayoutParams().x);
        assertTrue(service.getFloatingDragged());
        touch(bubble, MotionEvent.ACTION_UP, 100, 300);
        idle(1000);
        // After the up and a second of looper time, the snap has ended at the left limit, -540 in
        // the example.
        assertEquals(-half, bubble.getWindowLayoutParams().x);
        assertFalse(service.getFloatingDragged());
    }

    /** What the settings screen broadcasts when a custom size and opacity are applied (applyFloatingSettings). */
    @Test
    public void settingsBroadcastsResizeTheBubbleAndSetItsOpacity() {
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences prefs = new AppPreferences(service);
        prefs.putInt(100, "ROOT_WIDTH_OF_FBT");
        service.showFloating();
        FloatingButtonView2 bubble = FloatingButtonView2Kt.getFloatingView(service);
        idle(100);

        prefs.putInt(30, "FLOATING_BUTTON_OPACITY");
        // The extra carries the new size in px, and setPackage keeps the broadcast within this
        // app.
        service.sendBroadcast(new android.content.Intent("ACTION_SIZE_FLOATING_CHANGED").setPackage(service.getPackageName())
                .putExtra("EXTRA_SIZE_FL_MENU_VIEW", 60));
        service.sendBroadcast(new android.content.Intent("ACTION_OPACITY_CHANGED").setPackage(service.getPackageName())
                .putExtra("EXTRA_OPACITY_FL_MENU_VIEW", 30));
        idle(100);
        assertEquals(60, bubble.binding.headerBar.getLayoutParams().width);
        // An opacity of 30 becomes alpha 0.30 on the menu background.
        assertEquals(0.30f, bubble.binding.imgBgFloatingMnu.getAlpha(), 0.001f);

        // Not recording, the bubble takes any stored opacity of 10 or more as given.
        prefs.putInt(80, "FLOATING_BUTTON_OPACITY");
        // This broadcast has no extra, so the 0.80 alpha can only come from the stored 80.
        service.sendBroadcast(new android.content.Intent("ACTION_OPACITY_CHANGED").setPackage(service.getPackageName()));
        idle(100);
        assertEquals(0.80f, bubble.binding.imgBgFloatingMnu.getAlpha(), 0.001f);

        // Once the bubble is down the broadcasts no longer reach it.
        service.hideFloating();
        service.sendBroadcast(new android.content.Intent("ACTION_SIZE_FLOATING_CHANGED").setPackage(service.getPackageName())
                .putExtra("EXTRA_SIZE_FL_MENU_VIEW", 90));
        idle(100);
        // The width is still the last one applied before the hide: 60, not 90.
        assertEquals(60, bubble.binding.headerBar.getLayoutParams().width);
    }
}
