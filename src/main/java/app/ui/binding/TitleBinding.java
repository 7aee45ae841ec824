/*
 * Abstract data-binding base that holds one title text view, passed in by its subclass, and
 * observes no fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;

    public TitleBinding(Object bindingComponent, View root, AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
