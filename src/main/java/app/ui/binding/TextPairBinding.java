/*
 * Base binding holding two text views, a primary and a secondary, taken in that order from the
 * constructor. Subclasses locate the views, and the zero passed to super means no observable local
 * fields are tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TextPairBinding extends ViewDataBinding {
   public final AppCompatTextView primaryText;
   public final AppCompatTextView secondaryText;

   public TextPairBinding(Object dataBindingComponent, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
      super(dataBindingComponent, view, 0);
      this.primaryText = appCompatTextView;
      this.secondaryText = appCompatTextView2;
   }
}
