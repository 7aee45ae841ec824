package app.overlay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.graphics.ImageFormat;
import android.util.Size;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import app.model2.CameraEvent;
import androidx.camera.lifecycle.ProcessCameraProvider;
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
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 3: the camera switch posts CameraEvent; the facecam bubble comes up on Robolectric's camera and its X closes it. */
@RunWith(RobolectricTestRunner.class)
public class FacecamJobTest {
    private ServiceController<RecorderService> controller;
    private RecorderService service;

    @Before
    public void setUp() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        addCameras();
        freshCameraX();
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
    }

    /**
     * CameraX is one per process. An earlier test may have left it up (on that test's application and cameras)
     * or mid-start: such a start fails once its callback is collected, and its failure shuts CameraX down from
     * the finalizer thread through the main thread. Let that happen now, then shut CameraX down, so that the
     * recorder starts a fresh one, as in a new process.
     */
    public static void freshCameraX() throws InterruptedException {
        System.gc();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        java.util.concurrent.Future<Void> shutdown = ProcessCameraProvider.shutdown();
        for (int i = 0; i < 100 && !shutdown.isDone(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Camera permission and a back and a front camera, as CameraX looks for them. */
    public static void addCameras() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics sc = Shadow.extract(c);
            sc.set(CameraCharacteristics.LENS_FACING, facing);
            sc.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes());
            shadowOf(cameras).addCamera(String.valueOf(facing), c);
        }
    }

    private static android.hardware.camera2.params.StreamConfigurationMap sizes() {
        StreamConfigurationMapBuilder b = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(320, 240)}) {
            // PRIVATE (what a preview surface takes), YUV and BLOB (JPEG).
            for (int format : new int[] {ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21}) b.addOutputSize(format, size);
        }
        return b.build();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        controller.destroy();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void facecamOpensAndCloses() {
        EventBus.getDefault().postSticky(new CameraEvent(true));
        CameraOverlayView cam = (CameraOverlayView) service.getCameraOverlayView();
        assertNotNull(cam);
        assertTrue(windows().contains(cam));
        assertTrue(new AppPreferences(service).getFlag("PREFS_IS_SHOWING_CAMERA"));
        // CameraX starts on its own threads.
        for (int i = 0; i < 150 && cam.getCameraProvider() == null; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // CameraX found the back camera and bound the preview; the controls hide after 1.5 s.
        assertTrue(cam.getCameraProvider().isBound(cam.getUseCase()));
        assertTrue(service.isCameraShowing());
        assertEquals(View.GONE, cam.binding.imvClose.getVisibility());

        cam.binding.imvClose.performClick();
        assertFalse(windows().contains(cam));
        assertFalse(new AppPreferences(service).getFlag("PREFS_IS_SHOWING_CAMERA"));
    }
}
