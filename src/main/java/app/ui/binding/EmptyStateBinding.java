/*
 * Concrete binding for a layout that maps its views into six slots by id. It keeps only the slot-5
 * text, through SingleTextBinding, and casts the other mapped views to their expected types. The
 * layout binds no values, so invalidateAll and executeBindings only set and clear one dirty flag,
 * which hasPendingBindings reports.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateBinding extends SingleTextBinding {
   /**
    * Gives slots 1 to 5. Slot 0 is the root, which is why mapBindings is asked for six slots.
    */
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(2131361899, 1);
      ids.put(2131364045, 2);
      ids.put(2131363302, 3);
      ids.put(2131362165, 4);
      ids.put(2131362257, 5);
   }

   public EmptyStateBinding(View view) {
      // Passes a null component and null includes, meaning no binding adapters and no included
      // layouts to map.
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_IDS));
   }

   // Takes the views mapped from the layout, indexed by their binding slot.
   private EmptyStateBinding(View view, Object[] bindings) {
      super(null, view, (AppCompatTextView)bindings[5]);
      LottieAnimationView animationView = (LottieAnimationView)bindings[1];
      AppCompatTextView firstText = (AppCompatTextView)bindings[4];
      AppCompatImageView iconView = (AppCompatImageView)bindings[3];
      AppCompatTextView secondText = (AppCompatTextView)bindings[2];
      // Setting -1 turns on every bit, so the binding counts as pending from the start. The
      // invalidateAll call at the end of construction replaces the value with 1.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Records this binding on the root view so that it can be found again from the view later.
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so a pass only clears the flag, after which hasPendingBindings
         // returns false.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if (this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value.
        return true;
    }
}
