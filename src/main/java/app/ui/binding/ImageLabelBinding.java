/*
 * Holds a ConstraintLayout root with one image view and two text views, all taken from the
 * constructor, and hands that root back from getRoot as the ViewBinding interface requires.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageLabelBinding implements ViewBinding {
   /**
    * Also the value getRoot returns.
    */
   public final ConstraintLayout layout;
   public final AppCompatImageView iconImage;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;

   public ImageLabelBinding(ConstraintLayout layout, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
      this.layout = layout;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

    @Override
    public ConstraintLayout getRoot() {
        return layout;
    }
}
