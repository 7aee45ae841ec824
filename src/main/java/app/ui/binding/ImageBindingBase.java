/*
 * Base holding a divider, two image views, a FrameLayout and a ConstraintLayout for ImageBinding,
 * passing 0 up so no observable fields are tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageBindingBase extends ViewDataBinding {
   /**
    * Assigned in the static block instead of at the declaration, so it is not a compile-time
    * constant and reads of it from other classes are not inlined.
    */
   public static final int ROW_ID;
   public final View divider;
   public final AppCompatImageView leftIcon;
   public final AppCompatImageView rightIcon;
   public final FrameLayout frameContainer;
   public final ConstraintLayout rootLayout;

   static {
      ROW_ID = 0;
   }

   public ImageBindingBase(Object bindingComponent, View root, View divider, AppCompatImageView leftIcon, AppCompatImageView rightIcon, FrameLayout frameContainer, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.divider = divider;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.frameContainer = frameContainer;
      this.rootLayout = rootLayout;
   }
}
