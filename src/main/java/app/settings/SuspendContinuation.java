package app.settings;

import capture.CaptureTask;

import app.coroutines.ContinuationImpl;

/**
 * Continuation state for CaptureTask.execute. L$0 and L$1 keep task references and Z$0 keeps a
 * boolean across suspension. invokeSuspend stores the result, flags label with its sign bit and
 * re-enters execute with null and false.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public CaptureTask L$0;
    public CaptureTask L$1;
    public boolean Z$0;
    public int label;
    public final CaptureTask owner;
    public Object result;

    public SuspendContinuation(CaptureTask captureTask, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = captureTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, false, this);
    }
}
