package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import P2.a_2;

/**
 * Holds a single layout and keeps no dirty state.
 */
public final class SingleViewBinding implements a_2 {
    @NonNull
    public final ConstraintLayout topLayout;

    public SingleViewBinding(ConstraintLayout rootView, ConstraintLayout topLayout) {
        this.topLayout = topLayout;
    }
}
