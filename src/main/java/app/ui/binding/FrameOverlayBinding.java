/*
 * Groups a root FrameLayout with two text views and an image view, each stored from the
 * constructor argument of the same name; getRoot returns the root FrameLayout, so the holder
 * serves wherever a ViewBinding is expected.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class FrameOverlayBinding implements ViewBinding {
   public final FrameLayout layout;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final AppCompatImageView closeButton;

   public FrameOverlayBinding(FrameLayout layout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView closeButton) {
      this.layout = layout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.closeButton = closeButton;
   }

    @Override
    public FrameLayout getRoot() {
        return layout;
    }
}
