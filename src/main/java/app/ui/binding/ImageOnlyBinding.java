/*
 * A plain view binding for a ConstraintLayout holding one image view; the constructor stores both
 * views, and getRoot hands back the layout it was given.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOnlyBinding implements ViewBinding {
    private final ConstraintLayout rootView;


    public final AppCompatImageView image;

    public ImageOnlyBinding(ConstraintLayout root, AppCompatImageView image) {
        this.rootView = root;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
