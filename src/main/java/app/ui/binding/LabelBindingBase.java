/*
 * Base for LabelBinding that keeps the one text view LabelBinding takes from slot 5, with no
 * observable fields tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class LabelBindingBase extends ViewDataBinding {
   public final AppCompatTextView container;

   public LabelBindingBase(Object bindingComponent, View root, AppCompatTextView container) {
      super(bindingComponent, root, 0);
      this.container = container;
   }
}
