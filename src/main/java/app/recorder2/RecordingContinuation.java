/*
 * Continuation state for GalleryPublisher.verifyExistingCopy that keeps a time value across
 * suspension. Resuming stores the result, sets the sign bit of label, and calls the method again
 * with this object.
 */
package app.recorder2;

import app.coroutines.ContinuationImpl;

public final class RecordingContinuation extends ContinuationImpl {

    public long time;
    public int label;
    public Object result;
    public final GalleryPublisher outer;

    public RecordingContinuation(GalleryPublisher outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return outer.verifyExistingCopy(null, null, 0L, this);
    }
}
