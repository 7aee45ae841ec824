package app.holder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters that run work for a screen: the screen they report to (null once
 * released) and the subscriptions that dispose() stops.
 */
public class Host {
    public final int kind;
    public final boolean flag;
    public Object hostActivity;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public Host(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public boolean isAttached() {
        return hostActivity != null;
    }

    public void release() {
        hostActivity = null;
    }

    public void dispose() {
        disposables.clear();
        release();
    }
}
