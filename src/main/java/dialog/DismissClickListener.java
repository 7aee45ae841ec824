/*
 * Click handler that dismisses the NoticeDialog it was built with; the which value selects a
 * switch case, and every case calls dismiss.
 */
package dialog;

import android.view.View;

/**
 * {@link android.view.View.OnClickListener} for {@link NoticeDialog}
 */
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Index given by NoticeDialog: 0 for the first view it wires, 1 for the second.
     */
    public final int which;
    public final NoticeDialog dialog;

    public DismissClickListener(NoticeDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both buttons dismiss the dialog
        switch (which) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
