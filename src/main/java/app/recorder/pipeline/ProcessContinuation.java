/*
 * Resume frame for the static ActionHolder.process that holds an ExportBuilder between
 * suspensions.
 */
package app.recorder.pipeline;

import app.coroutines.ContinuationImpl;
import coroutine.closeable.ExportBuilder;

public final class ProcessContinuation extends ContinuationImpl {
    public ExportBuilder job;
    public final ActionHolder holder;
    public Object result;
    public int resumeLabel;

    public ProcessContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the top bit marked before process is called again with this
        // frame.
        this.resumeLabel |= Integer.MIN_VALUE;
        return ActionHolder.process(this.holder, this);
    }
}
