/*
 * Opens the mic through AudioRecorder.openMic with a buffer of twice the minimum size, never below
 * 8192 bytes. For the MIX source only, it then sets up audio effects on that record's session
 * through a DeferredOpener. It waits no later than a sub-deadline and stores the outcome in
 * session.outputFilter. It returns the record together with whatever effects controller finished
 * in time.
 */
package app.audiocapture

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.SystemClock
import app.enhance.AppLambdaHandler
import app.reports.SourceReports
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import java.util.concurrent.TimeUnit

internal class RecordOpener(
    private val session: AudioRecorder,
    private val sourcePath: AudioSource,
    private val deadline: Long
) : (() -> Boolean) -> BaseHolder<Opened> {
    override fun invoke(
        abandoned: () -> Boolean
    ): BaseHolder<Opened> {
        var bufSize =
            AudioRecord.getMinBufferSize(
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            ) * 2
        // For example, a minimum of 3584 doubles to 7168 and is raised to 8192.
        if (bufSize < 8192) bufSize = 8192
        val openResult = AudioRecorder.openMic(bufSize, abandoned)
        // A failed open, a non-MIX source, or an abandoned caller returns the raw result
        // unchanged, with no effects attempted.
        if (openResult !is ValueHolder || sourcePath != AudioSource.MIX || abandoned()) return openResult
        val rawOpen = openResult.value
        val rec = rawOpen.record
        val sessionId = rec.audioSessionId
        val nowMs = SystemClock.elapsedRealtime()
        // The effects get up to 800 ms but must end 100 ms before deadline. For example, now
        // 10_000 and deadline 10_500 give min(10_800, 10_400) = 10_400, which is 400 ms.
        val subBudget = minOf(nowMs + 800, deadline - 100)
        var effects: AudioEffectsController? = null
        // With under 50 ms left, effects are skipped, reported as FAIL "notime", and effects stays
        // null.
        if (subBudget - nowMs < 50L) {
            session.outputFilter = DelayedStream(SourceState.FAIL, 0L, "notime")
        } else {
            val opener =
                DeferredOpener(
                    "fx",
                    EffectsSetup(session, rec.audioSessionId),
                    AppLambdaHandler(14),
                    LateOpenLogger(
                        session
                    ),
                    ElapsedRealtimeClock
                )
            opener.start(null, 0L)
            // The opener's clock reads the same elapsedRealtime base as subBudget. When nothing is
            // left, await is not called.
            val remaining = subBudget - opener.elapsedClock()
            val latch = opener.latch
            // await returns once the latch reaches zero or the remaining ms pass; either way the
            // result is read next.
            if (remaining <= 0L || !latch.await(remaining, TimeUnit.MILLISECONDS)) {
                latch.count
            }
            val result = opener.result()
            session.outputFilter = SourceReports.fromOutcome(result)
            // Effects are kept only when the outcome is a ResultWithTime; otherwise the record is
            // returned without them.
            effects = (result as? ResultWithTime)?.result as AudioEffectsController?
        }

        val openedRecord =
            Opened(
                record = rec,
                bufferSize = rawOpen.bufferSize,
                effects = effects
            )
        return ValueHolder(openedRecord)
    }
}
