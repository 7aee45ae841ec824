/*
 * Stores the root FrameLayout, a plain divider view and a body text view as the caller passes
 * them, and getRoot returns that same root FrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class FrameBinding2 implements ViewBinding {
   public final FrameLayout layout;
   public final View divider;
   public final AppCompatTextView bodyText;

   public FrameBinding2(FrameLayout layout, View divider, AppCompatTextView bodyText) {
      this.layout = layout;
      this.divider = divider;
      this.bodyText = bodyText;
   }

    @Override
    public FrameLayout getRoot() {
        return layout;
    }
}
