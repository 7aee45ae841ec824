/*
 * Builds an output target with createOutputTarget and returns it as a Result, so a Throwable
 * becomes a failure value instead of propagating to the caller.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

import kotlin.jvm.internal.Ref

suspend fun createOutputCoroutine(
    service: RecorderService,
    i: Int,
    i2: Int,
    str: String,
    z: Boolean,
    outputRef: Ref.ObjectRef<Any?>,
): Result<*> {
    return try {
        val outputTarget = createOutputTarget(service, i, i2, str, z)
        // Only the success path writes outputRef, so on failure the ref keeps whatever element it
        // held before.
        outputRef.element = outputTarget
        Result.success(outputTarget)
    } catch (th: Throwable) {
        Result.failure<Any?>(th)
    }
}
