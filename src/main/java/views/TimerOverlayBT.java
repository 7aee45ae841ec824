/*
 * Keeps the countdown overlay's root and its two text views as fields fixed at construction, so
 * the overlay can write the remaining count and react to the dot without looking the views up.
 */
package views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** The views of new_timer_overlay that TimerOverlay binds: the seconds and the start-now dot. */
public final class TimerOverlayBT implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatTextView txtCountTimer;
    public final AppCompatTextView timerDot;

    public TimerOverlayBT(LinearLayoutCompat rootView, AppCompatTextView txtCountTimer, AppCompatTextView timerDot) {
        this.rootView = rootView;
        this.txtCountTimer = txtCountTimer;
        this.timerDot = timerDot;
    }

    /**
     * The whole overlay, which callers attach or detach as one piece.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
