/*
 * Abstract data binding that holds one image view and inflates its layout through ViewDataBinding,
 * which returns whatever binding class is registered for that layout.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;


public abstract class ImageItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull public final AppCompatImageView imageView;

  public ImageItemBinding(final Object dataBindingComponent, @NonNull final View root, final AppCompatImageView imageView) {
    // A local field count of 0 means no observable fields are tracked.
    super(dataBindingComponent, root, 0);
        this.imageView = imageView;
  }

  /** Inflates the paywall's image item through the data-binding mapper. */
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the null argument means no
    // DataBindingComponent is supplied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pw_avatar, root, attachToRoot, null);
  }
}
