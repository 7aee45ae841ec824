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
import app.dispatch4.MultiRoleHandler
import app.overlay2.CameraOverlayView
import app.tasks2.TaskRunner

// Kind 0 serves a TextureViewImpl; any other kind opens the camera for a CameraOverlayView.
class SurfaceTextureDispatcher(
    val target: Any,
    val kind: Int,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        when (kind) {
            0 -> {
                androidx.camera.core.Logger.isDebugEnabled("TextureViewImpl")
                val viewImpl = target as TextureViewImpl
                viewImpl.surfaceTexture = surface

                val surfaceRequest = viewImpl.future
                if (surfaceRequest != null) {
                    viewImpl.request.toString()
                    androidx.camera.core.Logger.isDebugEnabled("TextureViewImpl")
                    viewImpl.request.callback.complete()
                } else {
                    viewImpl.provideSurface()
                }
            }
            else -> {
                val overlayView = target as CameraOverlayView
                val cameraManager =
                    overlayView.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                runCatching {
                    // Takes the second camera ID. With fewer than two cameras this throws, and the
                    // exception is recorded rather than propagated.
                    val cameraId = cameraManager.cameraIdList[1]
                    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                    // A missing configuration map throws here and is recorded the same way.
                    val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                    val previewSize = map.getOutputSizes(SurfaceTexture::class.java)[0]
                    overlayView.previewSize = previewSize

                    if (ContextCompat.checkSelfPermission(
                            overlayView.context,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Being inside the inline runCatching lambda, this returns from
                        // onSurfaceTextureAvailable itself, so the preview size stays set but the
                        // camera is not opened.
                        return
                    }

                    cameraManager.openCamera(cameraId, overlayView.stateCallback, null)
                }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        when (kind) {
            0 -> {
                val viewImpl = target as TextureViewImpl
                viewImpl.surfaceTexture = null

                val surfaceRequest = viewImpl.future
                if (surfaceRequest != null) {
                    surfaceRequest.addListener(
                        TaskRunner(
                            0,
                            surfaceRequest,
                            MultiRoleHandler(15, this, surface),
                        ),
                        ContextCompat.getMainExecutor(viewImpl.view.context)
                    )
                    viewImpl.pendingTexture = surface
                    // Returning false means TextureView does not release this SurfaceTexture; it
                    // is kept in pendingTexture while the future is still outstanding.
                    return false
                }

                androidx.camera.core.Logger.isDebugEnabled("TextureViewImpl")
                // With no future pending, returning true lets TextureView release the texture
                // itself.
                return true
            }
            else -> return false
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        when (kind) {
            0 -> androidx.camera.core.Logger.isDebugEnabled("TextureViewImpl")
            else -> Unit
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        when (kind) {
            0 -> {
                val viewImpl = target as TextureViewImpl
                // getAndSet(null) clears the completer as it is taken, so only the first frame
                // update after it was stored completes it; later updates find null.
                viewImpl.completerRef.getAndSet(null)?.set(null)
            }
            else -> Unit
        }
    }
}
