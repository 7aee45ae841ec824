/*
 * Runs when a recording pipeline stops, with a flag for whether audio was recorded, and copies
 * that session's results into the service before invoking callback. The activity count is always
 * decremented; results are dropped once the service is destroyed, for another session, or unless
 * the status is STOPPING.
 */
package app.recorder2

import androidx.lifecycle.Lifecycle
import app.recorder.pipeline.ActionHolder
import app.recorder.pipeline.AudioSessionStats
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlin.jvm.internal.Ref

class ServiceStopHandler(
    private val application: ERecordApplication,
    private val service: RecorderService,
    private val sessionId: Int,
    private val stateRef: Ref.ObjectRef<ActionHolder>,
    private val callback: () -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val hasAudio = p1
        application.activityCount.decrementAndGet()
        if (service.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        synchronized(service.stateLock) {
            // Identity check, so a newer pending recording is left alone.
            if (service.pendingRecording === stateRef.element) {
                service.pendingRecording = null
            }
        }
        if (service.currentSessionId != sessionId || service.recorderStatus != RecordState.STOPPING) return
        service.audioWasRecorded = hasAudio
        val action = stateRef.element
        // The cast fails if outputPath is null or not a String; durationMs / 1000 truncates, e.g.
        // 4999 ms gives 4 seconds.
        service.lastOutputPath = action.outputPath as String
        service.recordedSeconds = action.durationMs / 1000
        val action2 = stateRef.element
        service.audioStats = AudioSessionStats(action2.silencedMs, action2.pcmDroppedMs / 1000)
        callback.invoke()
    }
}
