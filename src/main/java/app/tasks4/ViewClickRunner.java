/*
 * Click listener that cancels any pending post of hideRunnable on layout, runs it immediately,
 * then invokes callback. Removing the pending post first means a click does not leave the hide to
 * run a second time later.
 */
package app.tasks4;

import android.view.View;
import android.widget.LinearLayout;


public final class ViewClickRunner implements View.OnClickListener {
    public final LinearLayout layout;
    public final Runnable hideRunnable;
    public final kotlin.jvm.functions.Function0 callback;

    public ViewClickRunner(LinearLayout layout, Runnable hideRunnable, kotlin.jvm.functions.Function0 callback) {
        this.layout = layout;
        this.hideRunnable = hideRunnable;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        layout.removeCallbacks(hideRunnable);
        hideRunnable.run();
        callback.invoke();
    }
}
