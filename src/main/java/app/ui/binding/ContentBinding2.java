package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding that keeps a single ConstraintLayout, passed in as owner.
 */
public abstract class ContentBinding2 extends N0.g_2 {

    public final ConstraintLayout contentLayout;

    public ContentBinding2(N0.b_2 component, View root, ConstraintLayout owner) {
        super(0, root, component);
        this.contentLayout = owner;
    }
}
