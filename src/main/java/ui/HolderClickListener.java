package ui;

import android.view.View;

import app.screen.compress.CompressDialogHolder;

/**
 * The compress result popup's click (CountdownTimerTask): its title closes the popup, the only way
 * out of a dialog that ignores back and outside touches.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final CompressDialogHolder holder;
    public final int kind;

    public HolderClickListener(CompressDialogHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (holder.dialog != null && holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
    }
}
