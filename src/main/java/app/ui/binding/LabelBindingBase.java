package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Keeps one text view, named container, set once.
 */
public abstract class LabelBindingBase extends N0.g_2 {
   public final AppCompatTextView container;

   public LabelBindingBase(N0.b_2 bindingComponent, View root, AppCompatTextView container) {
      super(0, root, bindingComponent);
      this.container = container;
   }
}
