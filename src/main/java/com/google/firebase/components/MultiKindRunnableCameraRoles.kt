package com.google.firebase.components

import androidx.camera.core.M_2
import cameraconfig.CaptureOptions
import cameraconfig.OptionsSnapshot
import cameraconfig.OptionsValidator
import capture.CameraUseCaseFactory
import app.tasks2.FutureValue
import app.overlay2.CameraOverlayView
import results.ResultUtils
import results.UnitValue

// Not built (listed in build-excludes.txt). CameraX's own Preview use-case building (its config
// snapshot, validation and builder fields) that R8 inlined into MultiKindRunnable kind 20. Moved here unchanged
// from MultiKindRunnable.kt, which builds the preview through the public Preview.Builder.
internal class MultiKindRunnableCameraRoles(val view: CameraOverlayView, val extra: Any?) {
    fun bind(): Throwable? {
                val future = extra as FutureValue
                // Any throwable from the future or from binding becomes a failed result instead of
                // escaping this runnable.
                val result: Any? = try {
                    val provider = future.get()
                    view.cameraProvider = provider as androidx.camera.lifecycle.g_2?
                    val useCase = CameraUseCaseFactory(1)
                    val cameraInfo = CaptureOptions(OptionsSnapshot.from(useCase.config))
                    OptionsValidator.validate(cameraInfo)
                    val builder = M_2(cameraInfo)
                    builder.q = M_2.x
                    view.useCase = builder
                    // The front camera is bound only when the device reports one and the service
                    // has it enabled; otherwise the other camera is used.
                    if (view.context.packageManager.hasSystemFeature("android.hardware.camera.front")
                        && view.recorderService.frontCameraEnabled
                    ) {
                        view.bindCamera(0, true)
                    } else {
                        view.bindCamera(1, false)
                    }
                    UnitValue.INSTANCE
                } catch (t: Throwable) {
                    com.bumptech.glide.c_2.f(t)
                }
                val error = ResultUtils.exceptionOrNull(result)
        return error
    }
}
