/*
 * Pairs a root constraint layout with one named child constraint layout that the caller has
 * already found. getRoot returns the root, which is the same object as topLayout only when the
 * caller passes one view twice.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topLayout;

    public SingleViewBinding(ConstraintLayout rootView, ConstraintLayout topLayout) {
        this.rootView = rootView;
        this.topLayout = topLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
