package app.holder;

import android.view.View;

/**
 * A step run on a view when its animation ends. Kind 23 (the repair-success banner of
 * ViewVideoPortraitActivity): the faded-in banner stays fully shown.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }
}
