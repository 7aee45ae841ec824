package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

/**
 * Adds nothing of its own; it passes its three arguments, in the same order, to the parent
 * constructor.
 */
public abstract class BaseBinding extends ViewDataBinding {

  public BaseBinding(int localFieldCount, View root, Object localFieldHolder) {
    super(localFieldCount, root, localFieldHolder);
  }

}
