/*
 * Resume frame for ActionHolder.stepSession that keeps an AudioRecorder and a Deferred between
 * suspensions.
 */
package app.recorder.pipeline;

import app.audiocapture.AudioRecorder;
import app.coroutines.ContinuationImpl;
import kotlinx.coroutines.Deferred;

public final class SessionStepContinuation extends ContinuationImpl {
    public AudioRecorder sessionState;
    public final ActionHolder holder;
    public Object result;
    public Deferred stateFlow;
    public int resumeLabel;

    public SessionStepContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        // stepSession is re-entered with null as its first argument and this frame second, after
        // the label's top bit is set.
        return this.holder.stepSession(null, this);
    }
}
