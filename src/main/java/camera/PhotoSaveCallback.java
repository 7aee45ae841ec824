/*
 * Runs after the one still capture completes: it moves to the UI thread, shows the photoFile path
 * in a toast and calls createCameraPreview to bring the preview back.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.widget.Toast;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity2;

/** When the still capture completes, says where the photo went and restarts the preview. */
public class PhotoSaveCallback extends CameraCaptureSession.CaptureCallback {
    public final MainActivity2 activity;

    public PhotoSaveCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // Capture callbacks arrive on the background handler, so the toast and the preview work
        // are posted to the UI thread.
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "Saved: " + activity.photoFile, Toast.LENGTH_SHORT).show();
            activity.createCameraPreview();
        });
    }
}
