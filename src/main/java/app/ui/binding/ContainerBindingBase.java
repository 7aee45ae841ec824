/*
 * Base for ContainerBinding that stores its one ConstraintLayout and passes 0 up, so no observable
 * fields are tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContainerBindingBase extends ViewDataBinding {
   public final ConstraintLayout toggleLayout;

   public ContainerBindingBase(Object bindingComponent, View root, ConstraintLayout toggleLayout) {
      super(bindingComponent, root, 0);
      this.toggleLayout = toggleLayout;
   }
}
