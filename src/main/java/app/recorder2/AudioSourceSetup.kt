/*
 * Chooses the recording's audio source from the service's microphone settings and passes it to
 * applyAudioSource on the main thread. Only the applyAudioMute and applyAudioSource calls switch
 * to Dispatchers.Main; settings resolution runs on the caller's context.
 */
package app.recorder2

import app.analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class AudioSourceSetup(
    private val service: RecorderService,
    private val action: Int,
    private val settings: Pair<*, *>,
    private val quality: Int,
) {
    suspend fun run() {
        // If resolving the settings throws, the exception goes to Crashlytics and the pair falls
        // back to false to false, which takes the MUTE branch without calling applyAudioMute.
        val (hasMic, isMuted) = runCatching { service.audioPolicy.resolveMicSettings(service) }
            .onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            .getOrDefault(false to false)
        val audioSource = if (hasMic) {
            Analytics.logEvent("Audio_Mic")
            AudioSource.MICROPHONE
        } else {
            Analytics.logEvent("Audio_Mute")
            if (isMuted) {
                withContext(Dispatchers.Main) { applyAudioMute(service, action) }
            }
            AudioSource.MUTE
        }
        withContext(Dispatchers.Main) { applyAudioSource(service, action, audioSource, settings, quality) }
    }
}
