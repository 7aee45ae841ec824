/*
 * Holds either a StateListener slot (kind 0, no-argument constructor) or a Runnable (kind 1),
 * using the inherited AtomicReference as its state. Kind 0 counts as disposed once the slot holds
 * DISPOSED. Kind 1 counts as disposed once the reference is null, which is also its starting state
 * when built with null.
 */
package app.rx.disposable;

import app.ui.state.StateListener;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements StateListener {
    public final int kind;

    public RunnableDisposable() {
        this.kind = 0;
    }

    public RunnableDisposable(Object obj) {
        super(obj);
        this.kind = 1;
    }

    @Override // app.ui.state.StateListener
    public final boolean isReady() {
        switch (this.kind) {
            case 0:
                if (((StateListener) get()) == DisposableHelper.DISPOSED) {
                    return true;
                }
                break;
            default:
                if (get() == null) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override // app.ui.state.StateListener
    public final void refresh() {
        switch (this.kind) {
            case 0:
                DisposableHelper.dispose(this);
                break;
            default:
                if (get() != null) {
                    // getAndSet(null) lets only one concurrent refresh take the Runnable, so it
                    // runs at most once; the get check before it only skips the atomic write when
                    // the reference is already clear.
                    Runnable runnable = (Runnable) getAndSet(null);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
        }
    }

    @Override // java.util.concurrent.atomic.AtomicReference
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder("RunnableDisposable(disposed=");
                // Prints the disposal state, then the current value, which shows as null after
                // refresh.
                sb.append(isReady());
                sb.append(", ");
                sb.append(get());
                sb.append(")");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
