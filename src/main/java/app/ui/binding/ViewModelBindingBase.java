package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.databinding.ViewStubProxy;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    public final ViewStubProxy viewModel;

    public ViewModelBindingBase(Object bindings, View root,
            ViewStubProxy viewModel) {
        super(bindings, root, 0);
        // The field is final, so the binding keeps this ViewStubProxy for its whole lifetime.
        this.viewModel = viewModel;
    }
}
