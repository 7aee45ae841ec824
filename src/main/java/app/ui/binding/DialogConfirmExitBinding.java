/*
 * Finds the export progress dialog's views by id and passes them, with a null first argument, to
 * the AbstractDialogBinding constructor. Every data-binding hook is overridden to do nothing, so
 * this binding holds no variables and has nothing pending.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Binding of dialog_confirm_exit, the layout OptionDialog variant 0 inflates (the progress dialog
 * of a running export: title, progress bar, cancel and ok).
 */
public final class DialogConfirmExitBinding extends AbstractDialogBinding {
    public DialogConfirmExitBinding(View root) {
        // The root is cast to ConstraintLayout and each child is cast to its expected class. A
        // layout whose view under one of these ids has a different class throws a
        // ClassCastException while the binding is built.
        super(null, root, (ConstraintLayout) root, (ProgressBar) root.findViewById(R.id.progress_bar),
                (RelativeLayout) root.findViewById(R.id.content_layout), (AppCompatTextView) root.findViewById(R.id.txt_cancel),
                (TextView) root.findViewById(R.id.txt_ok), (AppCompatTextView) root.findViewById(R.id.title_text));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and stores nothing, so setting a variable on this binding
        // never takes effect.
        return false;
    }
}
