/*
 * Resume frame for ActionHolder.stopSession that holds a StartFailure value between suspensions.
 */
package app.recorder.pipeline;

import app.coroutines.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
    public StartFailure session;
    public final ActionHolder holder;
    public Object result;
    public int resumeLabel;

    public StopContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        // stopSession is re-entered with null as its first argument and this frame second, and the
        // label's top bit is set first.
        return this.holder.stopSession(null, this);
    }
}
