package app.overlay2

import J.W_2
import L.g_2
import android.hardware.camera2.CameraDevice
import android.view.Surface
import android.view.TextureView
import x.H_2
import x.V_2
import x.e0_2
import x.p_2

/**
 * Camera device callback whose behaviour depends on [mode]:
 * 0 opens the preview of a [CameraOverlayView], 1 forwards every event to a list of callbacks,
 * 2 releases the capture sessions held by a [V_2].
 */
class CameraStateDispatcher : CameraDevice.StateCallback {
    val mode: Int
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * This constructor always selects mode 1 and copies the callbacks into a new list, leaving out
     * any that are H_2, so later changes to the caller's list do not reach this dispatcher.
     */
    constructor(callbacks: ArrayList<CameraDevice.StateCallback>) {
        mode = 1
        this.target = java.util.ArrayList<CameraDevice.StateCallback>().apply {
            for (cb in callbacks.filter { it !is H_2 }) {
                add(cb)
            }
        }
    }

    private fun onDeviceEvent(camera: CameraDevice) {}

    @Suppress("UNCHECKED_CAST")
    fun dispatchPending() {
        val session = target as V_2
        val pending = java.util.LinkedHashSet<Any?>().apply {
            // Both sets are copied while holding session.Z, so the task posted to Y works on a
            // snapshot that releaseResources cannot clear underneath it.
            synchronized(session.Z) {
                addAll(session.g0 as java.util.LinkedHashSet<Any?>)
                addAll(session.e0 as java.util.LinkedHashSet<Any?>)
            }
        }
        (session.Y as g_2).execute(p_2(pending, 3))
    }

    fun releaseResources() {
        val session = target as V_2
        // The result of t() is taken and the three sets are cleared under one lock, while each
        // child is cleaned up after the lock is released.
        val children = synchronized(session.Z) {
            session.t().also {
                (session.g0 as java.util.LinkedHashSet<*>).clear()
                (session.e0 as java.util.LinkedHashSet<*>).clear()
                (session.f0 as java.util.LinkedHashSet<*>).clear()
            }
        }
        for (child in children) {
            cleanup(child as e0_2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun cleanup(child: e0_2) {
        // The steps in child.j run at most once, because j is set to null under child.a after they
        // run and a repeat call finds null.
        synchronized(child.a) {
            val emitReleaseFun = child.j
            if (emitReleaseFun != null) {
                (emitReleaseFun as List<W_2>).forEach { step -> step.b() }
                child.j = null
            }
        }
        child.t.u()
    }

    override fun onOpened(camera: CameraDevice) {
        // Mode 2 ignores onOpened and reacts only to disconnect, error and close.
        when (mode) {
            0 -> openCamera(camera, target as CameraOverlayView)
            1 -> dispatchToListeners(camera)
        }
    }

    override fun onDisconnected(camera: CameraDevice) {
        when (mode) {
            0 -> closeCamera(target as CameraOverlayView)
            1 -> {
                for (listener in target as java.util.ArrayList<CameraDevice.StateCallback>)
                    listener.onDisconnected(camera)
            }
            else -> {
                dispatchPending()
                releaseResources()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(camera: CameraDevice, error: Int) {
        when (mode) {
            0 -> {
                val overlay = target as CameraOverlayView
                closeCamera(overlay)
                // On error the device reference is also dropped, while onDisconnected only closes
                // it.
                overlay.cameraDevice = null
            }
            1 -> {
                for (listener in target as java.util.ArrayList<CameraDevice.StateCallback>)
                    listener.onError(camera, error)
            }
            else -> {
                // Two tasks are posted, the second one carrying the error code, and both snapshots
                // are taken before releaseResources empties the sets.
                dispatchPending()
                val session = target as V_2
                val pending = java.util.LinkedHashSet<Any?>().apply {
                    synchronized(session.Z) {
                        addAll(session.g0 as java.util.LinkedHashSet<Any?>)
                        addAll(session.e0 as java.util.LinkedHashSet<Any?>)
                    }
                }
                (session.Y as g_2).execute(O8.b_2(pending, error, 11))
                releaseResources()
            }
        }
    }

    override fun onClosed(camera: CameraDevice) {
        when (mode) {
            1 -> { for (listener in target as java.util.ArrayList<CameraDevice.StateCallback>) listener.onClosed(camera) }
            2 -> { dispatchPending(); releaseResources() }
            else -> super.onClosed(camera)
        }
    }

    private fun closeCamera(overlay: CameraOverlayView) {
        overlay.cameraDevice?.close()
    }

    private fun startPreview(overlay: CameraOverlayView) {
        val binding = overlay.binding
        val texture = binding.h0 as TextureView

        // If the texture or preview size is not ready yet, no request or session is created.
        val surfaceTexture = texture.surfaceTexture ?: return
        val previewSize = overlay.previewSize ?: return
        surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)

        val surface = Surface(surfaceTexture)
        overlay.captureRequestBuilder = overlay.cameraDevice?.createCaptureRequest(
            CameraDevice.TEMPLATE_PREVIEW,
        )?.apply {
            addTarget(surface)
        }

        overlay.cameraDevice?.createCaptureSession(
            u4.a_2.w(surface),
            InfoAdView(overlay, 0),
            null,
        )
    }

    private fun dispatchToListeners(camera: CameraDevice) {
        @Suppress("UNCHECKED_CAST")
        val callbacks = target as ArrayList<CameraDevice.StateCallback>
        callbacks.indices.forEach { i ->
            callbacks[i].onOpened(camera)
        }
    }

    private fun openCamera(camera: CameraDevice, overlay: CameraOverlayView) {
        overlay.cameraDevice = camera
        // Exceptions from startPreview are caught here and passed to r6.b_2, so they never leave
        // the camera callback.
        runCatching {
            startPreview(overlay)
        }.onFailure { r6.b_2.a().b(it) }
    }
}
