/*
 * Resume frame for ActionHolder.start that holds only the last result and a resume label.
 */
package app.recorder.pipeline;

import app.coroutines.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public final ActionHolder holder;
    public Object result;
    public int resumeLabel;

    public StartContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set before start is called again with this frame.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.holder.start(this);
    }
}
