package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageBindingBase extends N0.g_2 {
   /**
    * Always 0, assigned once in the static block.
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

   /**
    * Order is divider, leftIcon, rightIcon, frameContainer, rootLayout. ImageBinding must pass its
    * arguments in this same order, since the two icons share a type.
    */
   public ImageBindingBase(N0.b_2 bindingComponent, View root, View divider, AppCompatImageView leftIcon, AppCompatImageView rightIcon, FrameLayout frameContainer, ConstraintLayout rootLayout) {
      super(0, root, bindingComponent);
      this.divider = divider;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.frameContainer = frameContainer;
      this.rootLayout = rootLayout;
   }
}
