package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a single layout and keeps no dirty state.
 */
public final class SingleViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout topLayout;

    public SingleViewBinding(ConstraintLayout rootView, ConstraintLayout topLayout) {
        this.topLayout = topLayout;
    }
}
