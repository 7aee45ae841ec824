/*
 * Shows a non-cancelable dialog holding a progress bar and no buttons, so it closes only when code
 * calls dismiss. onCreate inflates the layout, requires the ProgressBar to be present, and wraps
 * the root in a DecorViewWrapper before making it the content view.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;

import app.holder.DecorViewWrapper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ProgressDialog extends AlertDialog {
    /**
     * Null until onCreate runs; afterwards its value holds the LinearLayoutCompat root.
     */
    public DecorViewWrapper binding;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // 80% of the screen width, truncated; a 1080 px screen gives 864 px.
        int i = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);

        View inflate = LayoutInflater.from(this.getContext())
                .inflate(2131558627, null, false);
        int i2 = 2131363303;
        // The ProgressBar is only checked for presence and is not kept.
        if (((ProgressBar) ViewBindings.findChildViewById(inflate, 2131363303)) != null) {
            this.binding = new DecorViewWrapper((LinearLayoutCompat) inflate, 17);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getWindow().setLayout(i, -2);
            }

            // The cast relies on value still holding the root passed in above.
            setContentView((LinearLayoutCompat) this.binding.value);
            return;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        inflate.getResources().getResourceName(i2)));
    }

}
