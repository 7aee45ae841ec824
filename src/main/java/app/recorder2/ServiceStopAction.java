/*
 * A callback bound to one session holder and one start id of the recorder service. It does nothing
 * once the service's lifecycle is destroyed. Otherwise it clears the service's active session if
 * that is still this holder. Then, if no newer start request has arrived, it launches a resume
 * coroutine on the service's lifecycle scope.
 */
package app.recorder2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import app.recorder.pipeline.ActionHolder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import kotlin.Unit;
import coroutine.closeable.CoroutineBuilders;
import kotlin.jvm.functions.Function1;

public final class ServiceStopAction implements Function1 {
    public final RecorderService service;
    public final int startId;
    public final ActionHolder session;
    public final boolean keepAlive;

    public ServiceStopAction(int startId, RecorderService recorderService, ActionHolder actionHolder, boolean keepAlive) {
        this.service = recorderService;
        this.startId = startId;
        this.session = actionHolder;
        this.keepAlive = keepAlive;
    }

    @Override
    public final Object invoke(Object p) {
        RecorderService recorderService = service;
        int startId = this.startId;
        ActionHolder actionHolder = session;
        boolean keepAlive = this.keepAlive;
        if (recorderService.getLifecycleRegistry().state != Lifecycle.State.DESTROYED) {
            // The check and the clear happen under the session lock, so a different session set in
            // between is not wiped. Only the matching holder is cleared.
            synchronized (recorderService.sessionLock.getValue()) {
                if (recorderService.activeSession == actionHolder) {
                    recorderService.activeSession = null;
                }
            }
            // A later start request changes currentStartId, so an older callback skips the resume.
            // For example, startId 4 against currentStartId 5 launches nothing. keepAlive is
            // passed on to the coroutine.
            if (recorderService.currentStartId == startId) {
                CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(recorderService), null, null, new RecorderResumeCoroutine(recorderService, keepAlive, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
