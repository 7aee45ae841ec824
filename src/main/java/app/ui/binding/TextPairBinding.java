package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base for layouts with two text views. Subclasses pass the primary text view first and the
 * secondary one second.
 */
public abstract class TextPairBinding extends N0.g_2 {
   public final AppCompatTextView primaryText;
   public final AppCompatTextView secondaryText;

   public TextPairBinding(N0.b_2 dataBindingComponent, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
      super(0, view, dataBindingComponent);
      this.primaryText = appCompatTextView;
      this.secondaryText = appCompatTextView2;
   }
}
