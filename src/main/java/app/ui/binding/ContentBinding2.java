/*
 * Data binding base over a layout whose only exposed view is one ConstraintLayout, taken from the
 * owner argument; it registers no observable fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContentBinding2 extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public ContentBinding2(Object component, View root, ConstraintLayout owner) {
        super(component, root, 0);
        this.contentLayout = owner;
    }
}
