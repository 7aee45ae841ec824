package app.ui.binding;

import android.view.View;

import app.dispatch4.RealExchange;

public abstract class ViewModelBindingBase extends N0.g_2 {
    public final RealExchange viewModel;

    public ViewModelBindingBase(N0.b_2 bindings, View root,
            RealExchange viewModel) {
        super(0, root, bindings);
        // The field is final, so the binding keeps this RealExchange for its whole lifetime.
        this.viewModel = viewModel;
    }
}
