/*
 * An abstract data binding that observes no fields and keeps, beside the root view, a separate
 * ViewGroup handed in by its subclass.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GroupBaseBinding extends ViewDataBinding {

    public final ViewGroup rootGroup;

    public GroupBaseBinding(DataBindingComponent bindingComponent, View root, ViewGroup rootGroup) {
        super(bindingComponent, root, 0);
        this.rootGroup = rootGroup;
    }
}
