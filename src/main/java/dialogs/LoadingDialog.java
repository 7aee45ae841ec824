package dialogs;

import android.app.Dialog;
import android.content.Context;

/** The modal progress dialog the player and merge-list screens keep and dismiss. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
