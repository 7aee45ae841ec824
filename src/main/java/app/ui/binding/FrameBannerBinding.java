/*
 * Concrete binding for a layout whose root is a FrameLayout. It maps the views into six slots by
 * id, passes the slot-4 ConstraintLayout to ContentBinding2 and keeps the root in rootFrame. The
 * layout binds no values, so invalidateAll and executeBindings only set and clear one dirty flag,
 * which hasPendingBindings reads.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBannerBinding extends ContentBinding2 {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   /**
    * Filled from slot 0, which holds the root view, so it refers to the same view that was passed
    * to the constructor.
    */
   public final FrameLayout rootFrame;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(2131363612, 1);
      ids.put(2131363911, 2);
      ids.put(2131363873, 3);
      ids.put(2131362924, 4);
      ids.put(2131363866, 5);
   }

   public FrameBannerBinding(View view) {
      // Uses six slots: 0 for the root and 1 to 5 from VIEW_IDS.
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_IDS));
   }

   // Takes the views mapped from the layout, indexed by their binding slot.
   private FrameBannerBinding(View view, Object[] bindings) {
      // The super call must come first in a Java constructor, so the ConstraintLayout is cast
      // straight from the array before any local variable is set.
      super(null, view, (ConstraintLayout)bindings[4]);
      AppCompatImageView iconView = (AppCompatImageView)bindings[1];
      AppCompatTextView firstText = (AppCompatTextView)bindings[5];
      AppCompatTextView secondText = (AppCompatTextView)bindings[3];
      AppCompatTextView thirdText = (AppCompatTextView)bindings[2];
      // Setting -1 marks every bit dirty until invalidateAll, called at the end of construction,
      // replaces the value with 1.
      this.dirtyFlags = -1L;
      FrameLayout frame = (FrameLayout)bindings[0];
      this.rootFrame = frame;
      frame.setTag((Object)null);
      this.setRootTag(view);
      // Called last, after rootFrame is set, so the pass it schedules sees a fully built binding.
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
         // Only the flag is cleared, because no views take bound values.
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
        // Always returns false, so no field change causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id and stores nothing.
        return true;
    }
}
