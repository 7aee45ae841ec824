/*
 * Runs as the "fx" task. On the given audio session it creates and enables an echo canceler and a
 * noise suppressor, each only when the device offers it. The abandoned callback is checked before
 * each step, so a caller that gave up gets KindedResult("late") and any effect already created is
 * released.
 */
package app.audiocapture

import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import app.recorder2.AudioDelayFlag

internal class EffectsSetup(
    session: AudioRecorder,
    private val audioSessionId: Int
) : (() -> Boolean) -> BaseHolder<AudioEffectsController> {
    override fun invoke(
        abandoned: () -> Boolean
    ): BaseHolder<AudioEffectsController> {
        AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
        if (abandoned()) return KindedResult("late")

        val ctl = AudioEffectsController(audioSessionId)
        try {
            if (AcousticEchoCanceler.isAvailable() && ctl.echoCanceler == null) {
                val canceler = AcousticEchoCanceler.create(audioSessionId)
                ctl.echoCanceler = canceler
                // create may return null, in which case enabling is skipped and the field stays
                // null.
                canceler?.setEnabled(true)
            }
            if (abandoned()) {
                ctl.release()
                return KindedResult("late")
            }
            if (NoiseSuppressor.isAvailable() && ctl.noiseSuppressor == null) {
                val suppressor = NoiseSuppressor.create(audioSessionId)
                ctl.noiseSuppressor = suppressor
                suppressor?.setEnabled(true)
            }
            return ValueHolder(ctl)
        } catch (e: Exception) {
            ctl.release()
            // The exception class name is cut to 16 characters, e.g. IllegalStateException gives
            // "e:IllegalStateExce".
            return KindedResult("e:${e.javaClass.simpleName.take(16)}")
        }
    }
}
