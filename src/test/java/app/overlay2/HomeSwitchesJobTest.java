/*
 * Drives the record tab of MainActivity against a recorder service bound the way the app binds it.
 * It then checks windows, switch states and started activities. openHomeTab must run first in each
 * test, since it sets recorder and home, which tearDown and windows use. Started activities are
 * read from Robolectric's queue in launch order. Permission state comes from ShadowSettings or
 * from FacecamJobTest.addCameras.
 */
package app.overlay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import app.permission.AudioPermissionDialog;
import app.ui.binding.AbstractScreenBinding;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission.TransPermissionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingsJobTest;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 2 and 3 from the home screen: the record tab's floating and camera switches put the bubble and the facecam up and down. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitchesJobTest {
    /**
     * Wildcard type: it is cast to RecorderService wherever that class's methods are needed.
     */
    private ServiceController<?> recorder;
    private MainActivity home;

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so sticky events left on it would be delivered
        // again to the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        recorder.destroy();
    }

    private AbstractScreenBinding openHomeTab() {
        recorder = LaunchApp.bindRecorderService();
        // setup runs create, start and resume, and visible attaches the window so that clicks
        // reach the views.
        home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        // Runs what the start posted to the main looper before the binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getRecordingViewModel().getBinding();
    }

    private List<View> windows() {
        // The application's window manager. The assertions rely on it listing the windows the
        // recorder service adds.
        WindowManager wm = (WindowManager) home.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void floatingSwitchPutsTheBubbleUpAndDown() {
        ShadowSettings.setCanDrawOverlays(true);
        AbstractScreenBinding tab = openHomeTab();
        tab.switch2.performClick();
        // The bubble is read only after the click, since there is none before it.
        FloatingButtonView2 bubble = FloatingButtonView2Kt.getFloatingView((RecorderService) recorder.get());
        assertTrue(tab.switch2.isChecked());
        assertTrue(windows().contains(bubble));

        tab.switch2.performClick();
        assertFalse(tab.switch2.isChecked());
        assertFalse(windows().contains(bubble));
    }

    /** Without the permission the switch stays off; the draw dialog opens the system page with the app's guide over it. */
    @Test
    public void withoutOverlayPermissionTheSwitchAsksWithTheGuide() {
        ShadowSettings.setCanDrawOverlays(false);
        AbstractScreenBinding tab = openHomeTab();
        tab.switch2.performClick();
        // Runs pending main looper work before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab.switch2.isChecked());
        // No bubble object exists while the permission is missing.
        assertEquals(null, ((RecorderService) recorder.get()).getFloatingButtonView());

        // The tag showDraw is how the overlay-permission dialog is found. Any other tag would
        // leave dialog null and fail on the next line.
        AudioPermissionDialog dialog = (AudioPermissionDialog) home.getSupportFragmentManager().findFragmentByTag("showDraw");
        dialog.getBinding().title.performClick();
        // The system settings page is the first activity started. The guide follows only after the
        // idle below.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // Second in the queue: the guide screen that sits over the settings page.
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(TransPermissionActivity.class.getName(), guide.getComponent().getClassName());

        // Its button closes it.
        TransPermissionActivity screen = Robolectric.buildActivity(TransPermissionActivity.class, guide).setup().visible().get();
        // A different binding class here would throw ClassCastException.
        app.ui.binding.AnimatedButtonBinding views = (app.ui.binding.AnimatedButtonBinding) screen.getBinding();
        // Its animation, what to turn on and the button, each in its place with a word on the button.
        SettingsJobTest.assertShownInsideApart(screen.getWindow().getDecorView(), views.animation, views.title, views.button);
        // An exact text match, so a changed string resource fails this test.
        assertEquals("Got it", views.button.getText().toString());
        views.button.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Without the camera permission the switch opens the camera permission screen (SettingsJobTest follows its dialogs). */
    @Test
    public void cameraSwitchWithoutThePermissionOpensItsPermissionScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        AbstractScreenBinding tab = openHomeTab();
        tab.switch1.performClick();
        // This test grants no camera permission, so the switch starts the request screen rather
        // than the facecam.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestCameraActivity.class.getName(), ask.getComponent().getClassName());
        // Non-null only if the package manager can resolve the activity from the app's
        // declarations.
        assertNotNull(home.getPackageManager().resolveActivity(ask, 0));
    }

    @Test
    public void cameraSwitchOpensAndClosesTheFacecam() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Grants the camera permission and adds a back and a front camera before the tab opens.
        FacecamJobTest.addCameras();
        AbstractScreenBinding tab = openHomeTab();
        tab.switch1.performClick();
        CameraOverlayView cam = (CameraOverlayView) ((RecorderService) recorder.get()).getCameraOverlayView();
        assertTrue(tab.switch1.isChecked());
        assertTrue(windows().contains(cam));
        // CameraX starts on its own threads. The loop runs up to 150 rounds of a 100 ms sleep plus
        // a looper idle, about 15 s, before the provider is used.
        for (int i = 0; i < 150 && cam.getCameraProvider() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The second click turns the facecam off and removes its window.
        tab.switch1.performClick();
        assertFalse(tab.switch1.isChecked());
        assertFalse(windows().contains(cam));
        // CameraX is one per process: the next test's cameras get a fresh one.
        cam.getCameraProvider().shutdownAsync();
        // Lets the shutdown's main-thread work run before tearDown destroys the service.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
