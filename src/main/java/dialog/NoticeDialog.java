/*
 * Non-cancelable alert dialog with a transparent window background, whose content view holds two
 * clickable text views, each wired to a DismissClickListener. The showMessage flag is set at
 * construction and read in onCreate to decide whether a message text view receives a string
 * resource.
 */
package dialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import app.remoteconfig.BaseActivity;

/**
 * User notice {@link AlertDialog}
 */
public final class NoticeDialog extends AlertDialog {
    public final boolean showMessage;

    public NoticeDialog(BaseActivity<?> context, boolean showMessage) {
        super(context);
        this.showMessage = showMessage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close it, so only the two wired views dismiss
        // it.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(2131558517);

        ((TextView) findViewById(2131362058)).setOnClickListener(new DismissClickListener(this, 0));
        if (showMessage) {
            ((TextView) findViewById(2131362165)).setText(getContext().getString(2131951729));
        }
        ((TextView) findViewById(2131362073)).setOnClickListener(new DismissClickListener(this, 1));
    }
}
