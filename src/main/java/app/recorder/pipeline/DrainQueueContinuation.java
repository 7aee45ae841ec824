/*
 * Coroutine body that waits at most one second until the shared PendingTokenRegistry no longer
 * reports a recent token, then returns the pending count as an Integer. All reads happen under the
 * registry's lock. Failures, including checked ones, pass out unchanged through sneakyThrow.
 */
package app.recorder.pipeline;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.audiocapture.PendingTokenRegistry;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class DrainQueueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public DrainQueueContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The passed object is ignored because the body captures no state.
        return new DrainQueueContinuation(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DrainQueueContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            PendingTokenRegistry pendingTokenRegistry = PendingTokenRegistry.INSTANCE;
            ReentrantLock reentrantLock = pendingTokenRegistry.lock;
            reentrantLock.lock();
            int size;
            try {
                // Waits at most one second while a recent token is still pending.
                long nanos = TimeUnit.MILLISECONDS.toNanos(1000L);
                // awaitNanos releases the lock while it waits and returns the time left, so a
                // wake-up after 300 ms leaves about 700 ms for the next wait; the condition is
                // checked again after every wake-up.
                while (nanos > 0 && pendingTokenRegistry.hasRecentToken()) {
                    nanos = pendingTokenRegistry.signal.awaitNanos(nanos);
                }
                // The count is read before unlocking, so it matches the state the loop last
                // checked.
                size = pendingTokenRegistry.pending.size();
            } finally {
                reentrantLock.unlock();
            }
            return new Integer(size);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
