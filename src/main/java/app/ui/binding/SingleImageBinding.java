package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleImageBinding implements ViewBinding {

    public final AppCompatImageView image;

    public SingleImageBinding(ConstraintLayout root, AppCompatImageView image, AppCompatImageView image2) {
        // Only the third argument is kept. root and the first image are not stored.
        this.image = image2;
    }
}
