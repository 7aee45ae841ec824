package app.holder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screen presenters: holds the screen it reports to and the subscriptions it started,
 * which destroy cancels.
 */
public class Host {
    public final int kind;
    public final boolean flag;
    /** The screen that receives the results; null once destroyed. */
    public Object listener;
    public Object activity;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public Host(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public boolean isAttached() {
        return listener != null || activity != null;
    }

    public void destroy() {
        disposables.clear();
        listener = null;
        activity = null;
    }
}
