package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import N0.b_2;
import N0.g_2;

/**
 * Base for bindings whose only typed view is a single text label.
 */
public abstract class TextItemBindingBase extends g_2 {

    public final AppCompatTextView labelView;

    public TextItemBindingBase(b_2 dataBindingComponent, View view, AppCompatTextView appCompatTextView) {
        super(0, view, dataBindingComponent);
        this.labelView = appCompatTextView;
    }

}
