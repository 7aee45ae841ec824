/*
 * A camera2 device state callback whose shown behaviour exists only in mode 0, where target is a
 * CameraOverlayView. On open it stores the device in the overlay and starts a preview capture
 * session on the overlay's texture view surface, with any exception recorded. On disconnect or
 * error it closes the overlay's stored device, and only on error does it also clear that
 * reference. onClosed always defers to the base class.
 */
package app.overlay2

import android.hardware.camera2.CameraDevice
import android.view.Surface
import android.view.TextureView
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Camera device callback whose behaviour depends on [mode]: 0 opens the preview of a
 * [CameraOverlayView]; the CameraX modes R8 merged in are in CameraStateDispatcherLibraryRoles.kt.
 */
class CameraStateDispatcher : CameraDevice.StateCallback {
    val mode: Int
    /**
     * In mode 0 this is cast to CameraOverlayView, so any other type throws ClassCastException.
     */
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    private fun onDeviceEvent(camera: CameraDevice) {}

    override fun onOpened(camera: CameraDevice) {
        when (mode) {
            0 -> openCamera(camera, target as CameraOverlayView)
        }
    }

    override fun onDisconnected(camera: CameraDevice) {
        when (mode) {
            // This closes overlay.cameraDevice rather than the camera argument; the two are the
            // same once onOpened has stored it.
            0 -> closeCamera(target as CameraOverlayView)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(camera: CameraDevice, error: Int) {
        when (mode) {
            0 -> {
                val overlay = target as CameraOverlayView
                closeCamera(overlay)
                // Only the error path clears the reference; a disconnect leaves the closed device
                // stored.
                overlay.cameraDevice = null
            }
        }
    }

    override fun onClosed(camera: CameraDevice) {
        when (mode) {
            else -> super.onClosed(camera)
        }
    }

    private fun closeCamera(overlay: CameraOverlayView) {
        overlay.cameraDevice?.close()
    }

    private fun startPreview(overlay: CameraOverlayView) {
        val binding = overlay.binding
        val texture = binding.cameraTextureView as TextureView

        // Returns silently, creating no session, if the texture has no surface yet or previewSize
        // is unset.
        val surfaceTexture = texture.surfaceTexture ?: return
        val previewSize = overlay.previewSize ?: return
        // The buffer is sized to previewSize so the camera output matches the surface.
        surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)

        val surface = Surface(surfaceTexture)
        overlay.captureRequestBuilder = overlay.cameraDevice?.createCaptureRequest(
            CameraDevice.TEMPLATE_PREVIEW,
        )?.apply {
            addTarget(surface)
        }

        // The session's only output is the same surface the request targets. A null handler makes
        // callbacks use the calling thread's looper.
        overlay.cameraDevice?.createCaptureSession(
            listOf(surface),
            PreviewSessionCallback(overlay),
            null,
        )
    }

    private fun openCamera(camera: CameraDevice, overlay: CameraOverlayView) {
        // Stored first because startPreview reads overlay.cameraDevice.
        overlay.cameraDevice = camera
        // Exceptions from startPreview are caught here and recorded, so they never leave
        // the camera callback.
        runCatching {
            startPreview(overlay)
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
    }
}
