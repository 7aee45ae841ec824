/*
 * Callback contract for resume, pause and destroy lifecycle events.
 */
package app.ads;

public interface LifecycleListener {
    void onResumed();
    void onPaused();
    void onDestroyed();
}
