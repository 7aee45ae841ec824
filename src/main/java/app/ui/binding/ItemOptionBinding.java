/*
 * Base for a one-text row binding. It keeps the row's label in a public final field, registers no
 * observable fields, and leaves the rebind methods to subclasses such as ItemSimpleTextBinding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ItemOptionBinding extends ViewDataBinding {
  public final AppCompatTextView labelText;

  public ItemOptionBinding(Object bindingComponent, View root, AppCompatTextView labelText) {
    super(bindingComponent, root, 0);
    this.labelText = labelText;
  }
}
