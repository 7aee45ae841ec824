package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

/**
 * Adds nothing of its own; it passes its three arguments, in the same order, to the parent
 * constructor (binding component, root view, count of observed fields).
 */
public abstract class BaseBinding extends ViewDataBinding {

  public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
