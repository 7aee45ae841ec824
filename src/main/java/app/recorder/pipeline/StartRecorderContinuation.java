/*
 * Resume frame for ActionHolder.startRecorder that keeps a start time in milliseconds, plus any
 * start or runtime error seen so far, between suspensions.
 */
package app.recorder.pipeline;

import app.coroutines.ContinuationImpl;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException;

public final class StartRecorderContinuation extends ContinuationImpl {
    public RecorderStartException startError;
    public final ActionHolder holder;
    public Object result;
    public RuntimeException runtimeError;
    public int resumeLabel;
    public long startTimeMs;

    public StartRecorderContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        // Re-entry passes null for both data arguments, after the result is stored and the label's
        // top bit is set.
        return this.holder.startRecorder(null, null, this);
    }
}
