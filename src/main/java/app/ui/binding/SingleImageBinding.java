/*
 * View binding for a ConstraintLayout with image views; getRoot returns the layout, and the
 * constructor keeps its third argument as image and does not store the second.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;


    public final AppCompatImageView image;

    public SingleImageBinding(ConstraintLayout root, AppCompatImageView image, AppCompatImageView image2) {
        this.rootView = root;
        this.image = image2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
