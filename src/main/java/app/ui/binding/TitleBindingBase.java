package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Keeps a single text view, set once in the constructor.
 */
public abstract class TitleBindingBase extends N0.g_2 {
   public final AppCompatTextView title;

   public TitleBindingBase(N0.b_2 bindingComponent, View root, AppCompatTextView title) {
      super(0, root, bindingComponent);
      this.title = title;
   }
}
