/*
 * Shows a non-cancelable confirmation dialog whose message text comes from the caller and whose
 * two buttons are wired to DeleteClickListener. The constructor only stores the message and the
 * TaggedHolder; the layout is inflated, checked and bound in onCreate. Both listeners reach back
 * into this dialog through its public callback field, so callback has to be in place before any
 * click arrives.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarTitleBinding;

import app.wrapper.TaggedHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConfirmDialog extends AlertDialog {

    /**
     * Assigned in onCreate, so it stays null until the dialog has been created.
     */
    public ToolbarTitleBinding binding;
    public final String message;
    public final TaggedHolder callback;

    public ConfirmDialog(Context context, String message, TaggedHolder taggedHolder) {
        super(context);
        this.message = message;
        this.callback = taggedHolder;

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // Dialog width is 80% of the screen width, truncated to whole pixels; for example, a 1080
        // px wide screen gives 864.
        int i4 = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.8d);

        View inflate = LayoutInflater.from(this.getContext())
                .inflate(2131558626, null, false);
        // Each required view is checked in turn; the first missing one is reported.
        int i = 2131362069;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                2131362069);
        if (appCompatTextView != null) {
            i = 2131362077;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                    2131362077);
            if (appCompatTextView2 != null) {
                i = 2131362165;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                        2131362165);
                if (appCompatTextView3 != null) {
                    this.binding = new ToolbarTitleBinding((ConstraintLayout) inflate,
                            appCompatTextView, appCompatTextView2, appCompatTextView3);

                    appCompatTextView3.setText(message);

                    // getWindow can return null, in which case the transparent background and
                    // sizing are skipped; -2 is WRAP_CONTENT, so the height follows the content.
                    if (getWindow() != null) {
                        getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        getWindow().setLayout(i4, -2);
                    }

                    setContentView(this.binding.rootView);

                    ToolbarTitleBinding activeToolbar = this.binding;
                    TextView cancel = activeToolbar.subtitleText;
                    TextView deleteItem = activeToolbar.titleText;

                    // Throws NullPointerException if callback is null, before any button text or
                    // listener is set.
                    this.callback.getClass();
                    cancel.setText(2131953197);

                    deleteItem.setText(2131952479);

                    // titleText gets action 0, which only logs and dismisses in
                    // DeleteClickListener; subtitleText gets action 1, which runs the delete path.
                    this.binding.titleText.setOnClickListener(new DeleteClickListener(this, 0));
                    this.binding.subtitleText.setOnClickListener(new DeleteClickListener(this, 1));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; i then holds the id that
        // failed, and getResourceName turns it into a readable name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        inflate.getResources().getResourceName(i)));
    }
}
