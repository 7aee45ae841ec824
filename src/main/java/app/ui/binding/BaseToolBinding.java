package app.ui.binding;

import android.view.View;

public abstract class BaseToolBinding extends N0.g_2 {
    public final MainActivityBinding mainBinding;

    public final View contentView;

    public BaseToolBinding(N0.b_2 component, View view, MainActivityBinding mainActivityBinding, View view2) {
        // Passes 1 as the first argument, where the other bases here pass 0.
        super(1, view, component);
        this.mainBinding = mainActivityBinding;
        this.contentView = view2;
    }
}
