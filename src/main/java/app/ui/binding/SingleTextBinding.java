package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base for layouts exposing one text view, which subclasses take from their bound-view array.
 */
public abstract class SingleTextBinding extends N0.g_2 {
   public final AppCompatTextView textView;

   public SingleTextBinding(N0.b_2 dataBindingComponent, View view, AppCompatTextView appCompatTextView) {
      super(0, view, dataBindingComponent);
      this.textView = appCompatTextView;
   }
}
