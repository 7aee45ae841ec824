package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import N0.b_2;

/**
 * Abstract binding for a single image. FrameBinding3 fills imageView from its slot 1.
 */
public abstract class ImageItemBinding extends N0.g_2 {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull public final AppCompatImageView imageView;

  public ImageItemBinding(final b_2 dataBindingComponent, @NonNull final View root, final AppCompatImageView imageView) {
    super(0, root, dataBindingComponent);
        this.imageView = imageView;
  }

}
