/*
 * Hands the configured session to the overlay and starts repeating its preview request; a failure
 * while starting is recorded with Crashlytics, not thrown.
 */
package app.overlay2

import android.hardware.camera2.CameraCaptureSession
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Starts the camera overlay's repeating preview request once its capture session is configured. */
class PreviewSessionCallback(val overlay: CameraOverlayView) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        overlay.captureSession = session
        // Without a request builder the session is still kept, but nothing is started.
        val request = overlay.captureRequestBuilder ?: return
        runCatching { session.setRepeatingRequest(request.build(), null, null) }
            .onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {}
}
