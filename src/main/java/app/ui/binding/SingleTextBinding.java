/*
 * Base binding that stores the single text view a subclass passes in as the final field textView,
 * with zero observable local fields given to super.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
   public final AppCompatTextView textView;

   public SingleTextBinding(Object dataBindingComponent, View view, AppCompatTextView appCompatTextView) {
      super(dataBindingComponent, view, 0);
      this.textView = appCompatTextView;
   }
}
