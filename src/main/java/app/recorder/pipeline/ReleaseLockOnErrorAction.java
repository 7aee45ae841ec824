/*
 * Function1 callback that releases a DispatchLambda lock through ActionHolder.releaseLock, then
 * returns a token to the shared PendingTokenRegistry using the stored nanosecond value.
 */
package app.recorder.pipeline;

import app.audiocapture.PendingTokenRegistry;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import serialization.json.internal.DispatchLambda;

public final class ReleaseLockOnErrorAction implements Function1 {
    public final DispatchLambda lock;
    public final long timeoutNs;

    public ReleaseLockOnErrorAction(ActionHolder actionHolder, DispatchLambda dispatchLambda, long j) {
        this.lock = dispatchLambda;
        this.timeoutNs = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // The lock is released before the token, and the received Throwable is not read.
        ActionHolder.releaseLock(this.lock);
        PendingTokenRegistry.INSTANCE.releaseToken(this.timeoutNs);
        return Unit.INSTANCE;
    }
}
