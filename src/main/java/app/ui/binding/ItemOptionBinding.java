package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Abstract holder for one label view, which subclasses such as ItemSimpleTextBinding pass in.
 */
public abstract class ItemOptionBinding extends N0.g_2 {
  public final AppCompatTextView labelText;

  public ItemOptionBinding(N0.b_2 bindingComponent, View root, AppCompatTextView labelText) {
    super(0, root, bindingComponent);
    this.labelText = labelText;
  }
}
