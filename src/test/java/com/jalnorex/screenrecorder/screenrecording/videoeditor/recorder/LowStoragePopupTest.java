/*
 * Records for about a second through the permission screen's granted consent, then calls the
 * service's showDialog directly, standing in for a low-storage tick. It checks that one full-width
 * PopUpNotEnoughMemoryView is added to the shadow window manager, that a second call adds no
 * other, and that isMemoryPopupShowing is set. Tapping the popup's OK removes it, clears that
 * flag, ends the recording, and leaves a non-empty file at the last output path. The service is
 * created inside the test and destroyed in tearDown.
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
import android.view.View;
import android.view.WindowManager;
import app.prefs.AppPreferences;
import app.recorder2.ServiceActionHandler;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.PopUpNotEnoughMemoryView;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.After;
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

/** Low storage while recording (LowStorageDialogJob's showDialog): the popup comes up over the screen; its OK stops and keeps the recording. */
@RunWith(RobolectricTestRunner.class)
public class LowStoragePopupTest {
    private ServiceController<RecorderService> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Views currently added to the service's shadow window manager; the test uses it to find the
     * popup and to see it removed.
     */
    private static List<View> windows(RecorderService service) {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void popupShowsAndItsOkStopsTheRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Projections.installEncoders();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Audio recording is switched on, so the microphone track also feeds the file that is
        // checked at the end.
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildService(RecorderService.class).create();
        RecorderService service = controller.get();
        Intent open = new Intent(app, RequestPermissionActivity.class).putExtra("EXTRA_IS_RECORDER", true);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        Projections.awaitStart();
        // A real second of recording, so the output file holds data before the stop.
        Thread.sleep(1100);

        // Called directly with a ServiceActionHandler for this service and the argument 1.
        service.showDialog(true, new ServiceActionHandler(service, 1));
        // Takes the first popup found; get() throws if none was added, which fails the test right
        // here.
        PopUpNotEnoughMemoryView popup = (PopUpNotEnoughMemoryView) windows(service).stream().filter(v -> v instanceof PopUpNotEnoughMemoryView).findFirst().get();
        assertTrue(service.isMemoryPopupShowing);
        // MATCH_PARENT width: the popup's window spans the screen.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, popup.getWindowLayoutParams().width);
        // A second low-storage tick does not stack another popup.
        service.showDialog(true, new ServiceActionHandler(service, 1));
        assertEquals(1, windows(service).stream().filter(v -> v instanceof PopUpNotEnoughMemoryView).count());

        popup.findViewById(R.id.btn_ok).performClick();
        // The 100 ms idle lets any removal the OK posted to the main looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(windows(service).contains(popup));
        assertFalse(service.isMemoryPopupShowing);
        assertFalse(service.isRecording());
        // A non-empty file at the last output path shows the OK kept the recording and did not
        // discard it.
        assertTrue(new File(service.getLastOutputPath()).length() > 0);
    }
}
