package app.rx.queue;

import app.ui.state.StateListener;

/**
 * A disposable that is also a queue a fused consumer polls directly.
 */
public interface QueueDisposable extends StateListener {
    void clear();

    int requestFusion();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
