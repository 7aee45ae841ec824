/*
 * Holds typed references to a rename dialog's views (a frame, a save text, a close icon and an
 * input field) so callers can reach them without lookups. inflate hands layout creation to the
 * data-binding library, which builds the concrete binding that fills these fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class EditTextBaseBinding extends ViewDataBinding {
    public static final int defaultValue;
    public final FrameLayout container;
    public final AppCompatTextView btnSave;
    public final AppCompatImageView close;
    public final AppCompatEditText inputField;

    static {
        defaultValue = 0;
    }

    /**
     * Arguments are stored one to one into the fields in order, so the second and third view
     * parameters end up in btnSave and close.
     */
    public EditTextBaseBinding(Object bindingComponent, View root, FrameLayout container, AppCompatTextView titleText, AppCompatImageView iconView, AppCompatEditText inputField) {
        // The 0 is the count of observable local fields, so the library sets up no field listeners
        // for this binding.
        super(bindingComponent, root, 0);
        this.container = container;
        this.btnSave = titleText;
        this.close = iconView;
        this.inputField = inputField;
    }

    /** Inflates the rename dialog's layout through the data-binding mapper. */
    public static EditTextBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The concrete class returned is whichever binding the data-binding mapper registers for
        // this layout id; no binding component is passed, and attachToRoot decides whether the
        // inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_rename, root, attachToRoot, null);
    }
}
