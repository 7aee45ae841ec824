/*
 * Provides two stateless constants that each act as a disposable and as an always-empty queue:
 * INSTANCE reports itself disposed, NEVER reports that it is not.
 */
package app.rx.disposable;

import app.rx.queue.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable {
    INSTANCE,
    NEVER;

    @Override
    public final void refresh() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean isReady() {
        return this == INSTANCE;
    }

    @Override
    public final int requestFusion() {
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        // Throws on offer, so nothing can ever be enqueued.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
