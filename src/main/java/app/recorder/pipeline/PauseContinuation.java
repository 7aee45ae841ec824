/*
 * Resume frame for ActionHolder.pausePipeline that holds a paused flag and a scope between
 * suspensions.
 */
package app.recorder.pipeline;

import app.coroutines.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class PauseContinuation extends ContinuationImpl {
    public boolean paused;
    public final ActionHolder holder;
    public CoroutineScope job;
    public Object result;
    public int resumeLabel;

    public PauseContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-entry always passes false to pausePipeline along with this frame, whose label now has
        // its top bit set.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.holder.pausePipeline(false, this);
    }
}
