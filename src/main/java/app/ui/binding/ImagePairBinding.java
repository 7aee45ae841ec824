/*
 * Data-binding base for a layout with two image views split by a separator view; subclasses pass
 * in the three views, and the constructor stores each one in its field.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final AppCompatImageView primaryImage;

    public final AppCompatImageView secondaryImage;

    public final View separator;

    public ImagePairBinding(Object bindingComponent, View view, AppCompatImageView primaryImage,
                            AppCompatImageView secondaryImage, View separator) {
        // Zero local fields means no observable fields are registered for change tracking.
        super(bindingComponent, view, 0);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.separator = separator;
    }

}
