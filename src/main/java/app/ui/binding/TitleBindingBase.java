/*
 * Base for TitleBinding2 that stores the title text view taken from slot 5 and tracks no
 * observable fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TitleBindingBase extends ViewDataBinding {
   public final AppCompatTextView title;

   public TitleBindingBase(Object bindingComponent, View root, AppCompatTextView title) {
      super(bindingComponent, root, 0);
      this.title = title;
   }
}
