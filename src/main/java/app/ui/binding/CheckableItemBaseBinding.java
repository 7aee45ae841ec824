/*
 * Keeps the label, check box and frame container of a small checkable layout in public final
 * fields, with a static inflate that builds the concrete CheckableItemBinding for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBaseBinding extends ViewDataBinding {

    public static final int UNSET_ID = 0;

    public final AppCompatCheckBox checkBox;

    public final FrameLayout containerLayout;

    public final AppCompatTextView labelView;

    public CheckableItemBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView labelView,
                                    AppCompatCheckBox checkBox, FrameLayout containerLayout) {
        super(bindingComponent, root, 0);
        this.labelView = labelView;
        this.checkBox = checkBox;
        this.containerLayout = containerLayout;
    }

    /** Inflates the system-sound warning layout (dialog_system_sound) and binds it. */
    public static CheckableItemBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns a detached root that the
        // caller must add to a dialog or window itself; without a parent, the root's XML layout
        // params are not applied.
        return new CheckableItemBinding(inflater.inflate(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_system_sound, null, false));
    }

    /** The warning's continue button is its label view. */
    public AppCompatTextView getBtnContinue() {
        return labelView;
    }
}
