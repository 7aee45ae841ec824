/*
 * Watches internal or mixed audio capture for long silence while something else is playing, and
 * tells the user why. Once a second during recording it reads how long the mic recorder's frame
 * throttle has reported silence. After 5 s of silence, and at most every 5 s, it asks AudioManager
 * for active playback and derives a SilenceReason from the usages. A found reason posts a service
 * message and logs an analytics event, and the monitor then ends, so it reports at most once per
 * call.
 */
package app.recorder.pipeline

import android.media.AudioManager
import android.media.AudioPlaybackConfiguration
import android.os.Bundle
import android.os.SystemClock
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import app.audiocapture.SilenceReason
import app.capture3.RecordingState
import app.analytics.Analytics
import app.tracking.FrameThrottle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SilentPlaybackMonitor(private val recorder: RecorderPipeline) {

    suspend fun monitor(scope: CoroutineScope) {
        var gate: Long = 0L
        while (true) {
            if (!scope.isActive) {
                return
            }
            delay(1000L)
            if (!recorder.isRecording()) {
                return
            }
            val source: AudioSource = recorder.audioSource
            // Any other source, including a switch to MUTE mid-recording, ends the monitor.
            if (source != AudioSource.INTERNAL && source != AudioSource.MIX) {
                return
            }
            // Outside RecordingState the loop keeps ticking without measuring.
            if (recorder.captureState() !is RecordingState) {
                continue
            } else {
                val now: MicRecorder = recorder.getAudioRecorder() ?: return
                val throttle: FrameThrottle = now.getFrameThrottle()
                val elapsed: Long = SystemClock.elapsedRealtime()
                val idleNs: Long = synchronized(throttle) {
                    // Silence counts only if silentSince is set and the throttle updated within
                    // 1.5 s. For example, silentSince 10000, lastUpdate 15500 and elapsed 16000
                    // give 6000.
                    if (throttle.silentSince == -1L || elapsed - throttle.lastUpdate > 1500L) {
                        0L
                    } else {
                        (elapsed - throttle.silentSince).coerceAtLeast(0L)
                    }
                }
                if (idleNs < 5000L) {
                    continue
                }
                val now2: Long = SystemClock.elapsedRealtime()
                // gate limits playback queries to one per 5 s; with the example above, the next
                // one is allowed from 21000.
                if (now2 < gate) {
                    continue
                }
                gate = now2 + 5000L
                // A failed lookup yields null and is retried once the gate opens.
                val configs: List<AudioPlaybackConfiguration>? = try {
                    val manager: Any? = recorder.getContext().getSystemService("audio")
                    (manager as AudioManager).getActivePlaybackConfigurations()
                } catch (e: Throwable) {
                    null
                }
                if (configs == null) {
                    continue
                }
                val usages: MutableList<Int> = mutableListOf()
                for (config in configs) {
                    usages.add(config.getAudioAttributes().getUsage())
                }
                val blocked: Boolean = RecorderPipeline.hasCapturableMedia(configs)
                // 2 is the voice communication usage
                val reason: SilenceReason? = if (usages.contains(2)) {
                    SilenceReason.CALL
                } else {
                    var match: SilenceReason? = null
                    // media, game or unknown usage
                    for (usage in usages) {
                        // Only the first such usage decides: BLOCKED when capturable media is
                        // found or silence has reached 15 s, otherwise no reason.
                        if (usage == 1 || usage == 14 || usage == 0) {
                            if (blocked || idleNs >= 15000L) {
                                match = SilenceReason.BLOCKED
                            }
                            break
                        }
                    }
                    match
                }
                if (reason == null) {
                    continue
                }
                // Each reason ordinal picks one string resource; any other ordinal throws.
                val stringRes: Int = when (reason.ordinal) {
                    0 -> 2131952783
                    1 -> {
                        2131952782
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                recorder.handler().post(ServiceStringRunnable(recorder, stringRes, 3))
                // The analytics key gains "_policy" only for BLOCKED with capturable media, not
                // for BLOCKED reached through 15 s of silence alone.
                val key: String = if (reason == SilenceReason.BLOCKED && RecorderPipeline.hasCapturableMedia(configs)) {
                    reason.getKey() + "_policy"
                } else {
                    reason.getKey()
                }
                val bundle: Bundle = Bundle()
                bundle.putString("reason", key)
                bundle.putString("audio", source.name)
                Analytics.logEvent(bundle, "Record_Internal_Silent")
                return
            }
        }
    }
}
