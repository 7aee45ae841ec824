/*
 * Builds one analytics record of the recording audio setup and sends it through
 * Analytics.logAudioState. The AudioManager mode and the count of active recording configurations
 * are read once, and a failed read shows as "?". The microphone foreground-service bit is read
 * only on API 34 and up. These values, with the previous mode, own mode and permission, form a
 * key=value string that is joined with the numbered input list and cut to 100 characters.
 */
package app.recorder.pipeline

import android.content.Context
import android.media.AudioManager
import android.os.Build
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * Logs the device audio environment (audio mode, active recordings, permission and microphone
 * foreground-service state) together with the numbered audio inputs, capped at 100 characters.
 */
class AudioStateLogger(
    private val owner: RecorderSession,
    private val audioList: ArrayList<String>,
    private val previousMode: Int,
    private val ownMode: Int,
    private val permissionGranted: Boolean,
    private val micSource: AudioSource,
    private val internalSource: AudioSource,
    private val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = object {
            // runCatching turns any exception from the service lookup, the cast or the
            // AudioManager reads into a null pair instead of failing the logger.
            operator fun invoke(context: RecorderService): Pair<Int, Int>? = runCatching {
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val mode = audio.mode
            val recordingCount =
                    audio.activeRecordingConfigurations.size
            Pair(mode, recordingCount)
            }.getOrNull()
        }.invoke(owner.service)
        // Microphone foreground-service type is only reported on API 34+.
        val fgsmMic = if (Build.VERSION.SDK_INT >= 34)
                    (owner.service.foregroundServiceType and 0x80) != 0
                else
                    null
        val micModeStr = api?.first?.toString() ?: "?"
        val activeRecStr = api?.second?.toString() ?: "?"
        val permMicStr = if (permissionGranted) "1" else "0"
        val fgsmStr = (when (fgsmMic) {
            true -> "1"
            false -> "0"
            null -> "-"
        }) as String
        // With mode 0, one recording, prev 0, own 3, permission granted and an API below 34, this
        // gives "mode=0 rec=1 prev=0 own=3 perm=1 fgsmic=-".
        val envWarn = "mode="
                    .plus(micModeStr)
                    .plus(" rec=")
                    .plus(activeRecStr)
                    .plus(" prev=")
                    .plus(previousMode)
                    .plus(" own=")
                    .plus(ownMode)
                    .plus(" perm=")
                    .plus(permMicStr)
                    .plus(" fgsmic=")
                    .plus(fgsmStr)

        // Numbers inputs from 1, so ["mic", "sys"] becomes "a1:mic a2:sys".
        val safe = audioList.mapIndexed { index, item -> "a${index + 1}:$item" }
        val safeAllow = safe.joinToString(" ")

        // Keeps the environment part whole and shortens the input list so the payload fits 100 characters.
        val payload = when {
            envWarn.isEmpty() -> safeAllow.take(100)
            safeAllow.isNotEmpty() -> {
                // One character is kept for the joining space, so a 41-character environment
                // string leaves 58 characters of inputs and 58 + 1 + 41 = 100. At 99 characters or
                // more the budget is 0.
                val budget = maxOf(0, 100 - 1 - envWarn.length)
                val room = safeAllow.take(budget)
                val candidate = room.plus(" ").plus("").plus(envWarn)
                // When room is empty, the leading space is trimmed, and take(100) then cuts the
                // environment string itself.
                candidate.trimStart().take(100)
            }
            else -> envWarn.take(100)
        }
        Analytics.logAudioState(micSource.name, internalSource.name, tag, payload)
    }
}
