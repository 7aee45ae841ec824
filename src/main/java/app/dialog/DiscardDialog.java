/*
 * Shows a non-cancelable two-button dialog over EditScreenShotActivity. One button only closes the
 * dialog; the other also finishes the activity, both through DialogClickListener reading the
 * presenter field. onCreate inflates the layout and requires four text views to be present, but
 * keeps only the first two in the binding. It throws if any of the four is missing.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarTitleBinding;

import app.holder.DecorViewWrapper;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

public final class DiscardDialog extends AlertDialog {
    public ToolbarTitleBinding binding;
    /**
     * Read by DialogClickListener; its value must be an EditScreenShotActivity for the finishing
     * button to work.
     */
    public final DecorViewWrapper presenter;

    public DiscardDialog(EditScreenShotActivity editScreenShotActivity,
                         DecorViewWrapper decorViewWrapper) {
        super(editScreenShotActivity);
        this.presenter = decorViewWrapper;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // 88% of the screen width, truncated to whole pixels; a 1080 px screen gives 950 px.
        int i = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88d);
        View inflate = LayoutInflater.from(getContext())
            .inflate(2131558628, null, false);
        // Each required view is checked in turn; the first missing one is reported.
        int i2 = 2131361998;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
            2131361998);
        if (appCompatTextView != null) {
            i2 = 2131362006;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                2131362006);
            if (appCompatTextView2 != null) {
                i2 = 2131362165;
                // The views with these two ids must exist, but references to them are not stored.
                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362165)) != null) {
                    i2 = 2131362167;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362167)) !=
                            null) {
                        this.binding = new ToolbarTitleBinding(
                            (ConstraintLayout) inflate,
                            appCompatTextView,
                            appCompatTextView2);
                        if (getWindow() != null) {
                            getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            // -2 is WRAP_CONTENT, so the height follows the content; the window
                            // sizing is skipped if getWindow returns null.
                            getWindow().setLayout(i, -2);
                        }
                        setContentView(this.binding.rootView);
                        // titleText (action 0) only dismisses; subtitleText (action 1) dismisses
                        // and also finishes the activity.
                        this.binding.titleText.setOnClickListener(new DialogClickListener(this, 0));
                        this.binding.subtitleText.setOnClickListener(new DialogClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        // i2 holds the first id whose lookup failed, turned into a resource name for the message.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(i2)));
    }
}
