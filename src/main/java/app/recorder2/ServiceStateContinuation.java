/*
 * Continuation through which RecorderService.updateServiceState resumes after a suspension. It
 * holds the service, the resume result and the label that tracks progress.
 */
package app.recorder2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStateContinuation extends ContinuationImpl {
    public boolean isForced;
    public boolean isSilent;
    public Object result;
    public int label;
    public final RecorderService this$0;

    public ServiceStateContinuation(RecorderService recorderService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = recorderService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and sets the top bit of label before calling updateServiceState again
        // with this object.
        this.label |= 0x80000000;
        return RecorderService.updateServiceState(this.this$0, false, false, this);
    }
}
