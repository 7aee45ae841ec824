/*
 * Tests MainActivity2 against a Robolectric camera registered as "0" with four output sizes. Each
 * test goes through start, which grants permissions or not, launches the activity and calls its
 * surface listener directly, since the camera opens asynchronously. The tests then read the chosen
 * camera id and preview size, or the permission request with code 200 and how the activity handles
 * a denied or empty result.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The older camera screen: the preview size it picks, and its permission request. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /**
     * Grants nothing when granted is false, so any permission a test granted before calling stays
     * in effect.
     */
    private MainActivity2 start(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // With these four sizes the test expects 960x720, so the choice must reject both 1280-wide
        // entries and prefer 960x720 over the smaller 640x480.
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder()
                        .addOutputSize(new Size(1280, 720))
                        .addOutputSize(new Size(1280, 960))
                        .addOutputSize(new Size(960, 720))
                        .addOutputSize(new Size(640, 480))
                        .build());
        // The id "0" registered here is the id asserted as the chosen camera.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        // setup() runs create, start and resume only; the window is never made visible, which is
        // why the surface callback is made by hand.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 activity = controller.get();
        // Opening the camera is asynchronous; its preview session (created with a null handler,
        // which Robolectric's camera does not take) is not reached here.
        activity.surfaceTextureListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        return activity;
    }

    @Test
    public void previewTakesTallestSizeUnderTheLimitsOnTheFirstCamera() {
        MainActivity2 activity = start(true);

        assertEquals("0", activity.cameraId);
        assertEquals(new Size(960, 720), activity.previewSize);
        // With both permissions granted the activity makes no request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void withoutPermissionsAsksAndDenialClosesTheScreen() {
        MainActivity2 activity = start(false);

        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // No camera was opened while the request is pending, so the device field stays null.
        assertNull(activity.cameraDevice);

        // A result of -1 is PackageManager.PERMISSION_DENIED for the camera, which must finish the
        // activity.
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageAloneStillAsksForTheCamera() {
        // Storage alone is granted before start(false), so the camera permission is still missing
        // when the activity checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2 activity = start(false);

        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An interrupted request answers with no results: the screen stays.
        activity.onRequestPermissionsResult(200, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }
}
