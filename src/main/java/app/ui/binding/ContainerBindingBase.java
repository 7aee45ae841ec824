package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps a single ConstraintLayout, set once in the constructor.
 */
public abstract class ContainerBindingBase extends N0.g_2 {
   public final ConstraintLayout toggleLayout;

   public ContainerBindingBase(N0.b_2 bindingComponent, View root, ConstraintLayout toggleLayout) {
      super(0, root, bindingComponent);
      this.toggleLayout = toggleLayout;
   }
}
