package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only the image. The root argument is not stored.
 */
public final class ImageOnlyBinding implements ViewBinding {

    public final AppCompatImageView image;

    public ImageOnlyBinding(ConstraintLayout root, AppCompatImageView image) {
        this.image = image;
    }

}
