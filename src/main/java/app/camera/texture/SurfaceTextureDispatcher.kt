/*
 * Opens a camera once a TextureView's surface is available and sends its state events to the
 * target CameraOverlayView's stateCallback. Errors in camera lookup and opening are caught and
 * reported to Crashlytics; later texture events are ignored.
 */
package app.camera.texture

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.TextureView
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.overlay2.CameraOverlayView

// Opens the camera for a CameraOverlayView once its texture is there. (The kind-0 role R8 merged in here,
// CameraX's own TextureView implementation, is library internal; CameraX brings its own.)
class SurfaceTextureDispatcher(
    val target: Any,
    val kind: Int,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Every kind reaches the else branch, so target must be a CameraOverlayView.
        when (kind) {
            else -> {
                val overlayView = target as CameraOverlayView
                val cameraManager =
                    overlayView.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                runCatching {
                    // Uses the second camera id, so a device with fewer than two cameras throws
                    // here and the error is reported.
                    val cameraId = cameraManager.cameraIdList[1]
                    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                    val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                    val previewSize = map.getOutputSizes(SurfaceTexture::class.java)[0]
                    // The first listed size is stored before the permission check, so it is set
                    // even when the camera stays closed.
                    overlayView.previewSize = previewSize

                    if (ContextCompat.checkSelfPermission(
                            overlayView.context,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // runCatching is inline, so this exits onSurfaceTextureAvailable without
                        // reporting anything.
                        return
                    }

                    cameraManager.openCamera(cameraId, overlayView.stateCallback, null)
                }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        }
    }

    /**
     * Returning false leaves releasing the SurfaceTexture to its owner.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
