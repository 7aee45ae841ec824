package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseToolBinding extends ViewDataBinding {
    /** The included layout_main binding: pager, toolbar, bottom navigation and the banner slots. */
    public final MainActivityBinding subPanel;

    public final View contentView;

    public BaseToolBinding(Object component, View view, MainActivityBinding mainActivityBinding, View view2) {
        // Passes 1 as the first argument, where the other bases here pass 0.
        super(component, view, 1);
        this.subPanel = mainActivityBinding;
        this.contentView = view2;
    }
}
