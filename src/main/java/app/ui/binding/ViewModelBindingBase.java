package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import app.dispatch4.RealExchange;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    public final RealExchange viewModel;

    public ViewModelBindingBase(Object bindings, View root,
            RealExchange viewModel) {
        super(bindings, root, 0);
        // The field is final, so the binding keeps this RealExchange for its whole lifetime.
        this.viewModel = viewModel;
    }
}
