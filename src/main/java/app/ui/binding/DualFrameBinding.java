/*
 * Stores a root FrameLayout, a second FrameLayout and a caption text view as given, and returns
 * that root from getRoot; it does no lookup or inflation itself.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class DualFrameBinding implements ViewBinding {
   public final FrameLayout layout;
   public final FrameLayout leftFrame;
   public final AppCompatTextView captionText;

   public DualFrameBinding(FrameLayout layout, FrameLayout leftFrame, AppCompatTextView captionText) {
      this.layout = layout;
      this.leftFrame = leftFrame;
      this.captionText = captionText;
   }

    @Override
    public FrameLayout getRoot() {
        return layout;
    }
}
