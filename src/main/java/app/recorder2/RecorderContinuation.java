/*
 * Saved state for a suspended call to RecordingCache.awaitResult. On resume it stores the result,
 * sets the sign bit of label, and calls awaitResult again, passing itself as the continuation.
 */
package app.recorder2;

import app.coroutines.ContinuationImpl;
import coroutine.closeable.CoroutineHandle;

public final class RecorderContinuation extends ContinuationImpl {
    public CoroutineHandle handle;

    public int label;

    public final RecordingCache outer;

    public Object result;

    public RecorderContinuation(RecordingCache outer,
                                ContinuationImpl p1) {

        super(p1);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        result = p;
        // Setting the sign bit of label is the Kotlin state-machine marker for a resumed call
        // rather than a first entry.
        label |= Integer.MIN_VALUE;
        return outer.awaitResult(null, 0L, this);
    }
}
