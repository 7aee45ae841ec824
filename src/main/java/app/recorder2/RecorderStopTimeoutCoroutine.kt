/*
 * After ten seconds, if the service is still STOPPING in the same session, logs a Crashlytics
 * exception, takes the pending action, resets the stop flags and passes the action to the
 * callback.
 */
package app.recorder2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.recorder.pipeline.ActionHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

suspend fun recorderStopTimeoutCoroutine(
    service: RecorderService,
    total: Int,
    config: Boolean,
    view: Function1<ActionHolder?, Unit>
) {
    delay(10000L)
    if (service.recordState != RecordState.STOPPING || service.sessionId != total) {
        return
    }
    FirebaseCrashlytics.getInstance()
        .recordException(IllegalStateException("Recorder stop timeout from_recording=" + config))
    // The action is taken and cleared under stopLock, so the callback may receive null.
    val actionHolder: ActionHolder? = synchronized(service.stopLock.value!!) {
        val actionHolder: ActionHolder? = service.pendingAction
        service.pendingAction = null
        actionHolder
    }
    service.stopRequested = false
    service.stopConfirmed = false
    service.stopRequestTime = 0L
    view(actionHolder)
}
