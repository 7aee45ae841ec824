/*
 * Resume frame for ActionHolder.configure that holds a name, the last result and a resume label
 * between suspensions.
 */
package app.recorder.pipeline;

import app.coroutines.ContinuationImpl;

public final class ConfigureContinuation extends ContinuationImpl {
    public String name;
    public final ActionHolder holder;
    public Object result;
    public int resumeLabel;

    public ConfigureContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the label's top bit set before configure is re-entered, with
        // null for its two data arguments.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.holder.configure(null, null, this);
    }
}
