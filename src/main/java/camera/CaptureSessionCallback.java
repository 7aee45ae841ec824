/*
 * Starts the single still capture once the camera session is ready: when the session reports it is
 * configured, the prepared request builder is built and submitted one time, and the results go to
 * the given PhotoSaveCallback.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity2;

/** Once the still-capture session is configured, sends the capture request once. */
public class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final MainActivity2 activity;
    public final CaptureRequest.Builder requestBuilder;
    public final PhotoSaveCallback captureCallback;

    public CaptureSessionCallback(MainActivity2 activity, CaptureRequest.Builder requestBuilder, PhotoSaveCallback captureCallback) {
        this.activity = activity;
        this.requestBuilder = requestBuilder;
        this.captureCallback = captureCallback;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        try {
            // capture rather than a repeating request, so exactly one frame is taken; the
            // callback's events arrive on the screen's backgroundHandler.
            session.capture(requestBuilder.build(), captureCallback, activity.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // A failed configuration is only logged; no request is sent and nothing is retried.
        Log.e("TAG", "onConfigureFailed: capture");
    }
}
