/*
 * Provides atomic operations on an AtomicReference slot that holds a StateListener, with the
 * DISPOSED constant as a terminal marker. Once the slot holds DISPOSED, these methods never change
 * it again. Any listener offered after that is refreshed at once instead of stored.
 */
package app.rx.disposable;

import io.reactivex.internal.functions.ObjectHelper;
import app.ui.state.StateListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements StateListener {
    DISPOSED;

    public static void dispose(AtomicReference atomicReference) {
        StateListener mviDisposables2 = (StateListener) atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        if (mviDisposables2 != disposableHelper) {
            // getAndSet lets only one concurrent caller see the old listener, so it is refreshed
            // exactly once; a null or DISPOSED previous value needs no refresh.
            StateListener mviDisposables22 = (StateListener) atomicReference.getAndSet(disposableHelper);
            if (mviDisposables22 != disposableHelper && mviDisposables22 != null) {
                mviDisposables22.refresh();
            }
        }
    }

    public static boolean replace(AtomicReference atomicReference, StateListener mviDisposables2) {
        StateListener mviDisposables22;
        do {
            mviDisposables22 = (StateListener) atomicReference.get();
            if (mviDisposables22 == DISPOSED) {
                if (mviDisposables2 != null) {
                    mviDisposables2.refresh();
                }
                return false;
            }
        } while (!atomicReference.compareAndSet(mviDisposables22, mviDisposables2));
        return true;
    }

    public static boolean setOnce(AtomicReference atomicReference, StateListener mviDisposables2) {
        ObjectHelper.requireNonNull(mviDisposables2, "d is null");
        if (atomicReference.compareAndSet(null, mviDisposables2)) {
            return true;
        }
        // On losing the race the new listener is refreshed; the error is reported only if another
        // listener, not DISPOSED, already held the slot.
        mviDisposables2.refresh();
        if (atomicReference.get() != DISPOSED) {
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
        }
        return false;
    }

    @Override // app.ui.state.StateListener
    public final void refresh() {
    }

    @Override // app.ui.state.StateListener
    public final boolean isReady() {
        return true;
    }
}
