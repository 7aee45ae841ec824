/*
 * Abstract binding that keeps one text view, labelView, set once in the constructor; the zero
 * passed to ViewDataBinding means it observes no fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBindingBase extends ViewDataBinding {

    public final AppCompatTextView labelView;

    public TextItemBindingBase(Object dataBindingComponent, View view, AppCompatTextView appCompatTextView) {
        super(dataBindingComponent, view, 0);
        this.labelView = appCompatTextView;
    }

}
