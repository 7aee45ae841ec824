package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;


/**
 * Abstract binding for a single image. FrameBinding3 fills imageView from its slot 1.
 */
public abstract class ImageItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull public final AppCompatImageView imageView;

  public ImageItemBinding(final Object dataBindingComponent, @NonNull final View root, final AppCompatImageView imageView) {
    super(dataBindingComponent, root, 0);
        this.imageView = imageView;
  }

  /** Inflates item_pw_avatar (the carousel's image) through the data binding mapper. */
  @NonNull
  public static ImageItemBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.item_pw_avatar, parent, attachToParent);
  }
}
