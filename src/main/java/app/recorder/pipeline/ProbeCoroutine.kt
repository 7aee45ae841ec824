/*
 * Creates an AacEncoder and returns it only if prepare() succeeds.
 */
package app.recorder.pipeline

import app.audiocapture.AacEncoder
import kotlin.jvm.internal.Ref

internal class ProbeCoroutine(private val ref: Ref.ObjectRef<AacEncoder>) {
    suspend operator fun invoke(): AacEncoder? {
        val encoder = AacEncoder()
        // The encoder is stored before prepare(), so the caller's ref holds it even when null is
        // returned.
        ref.element = encoder
        return if (encoder.prepare()) encoder else null
    }
}
