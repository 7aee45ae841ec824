/*
 * Pairs the five views held by ImageBindingBase with a dirty-flag cycle that binds nothing:
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * the mark.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageBinding extends ImageBindingBase {
   /**
    * Gives four view ids the slots 1 to 4 that a mapBindings pass would fill; this class itself
    * only receives ready views through its constructor.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at 0, so hasPendingBindings is false until invalidateAll sets it to 1.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362958, 1);
      sViewsWithIds.put(2131362760, 2);
      sViewsWithIds.put(2131362539, 3);
      sViewsWithIds.put(2131361936, 4);
   }

   public ImageBinding(Object bindingComponent, View root, View divider, AppCompatImageView leftIcon, AppCompatImageView rightIcon, FrameLayout frameContainer, ConstraintLayout rootLayout) {
      super(bindingComponent, root, divider, leftIcon, rightIcon, frameContainer, rootLayout);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
         return;
      }
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing; no binding code here reads variables.
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;
}
