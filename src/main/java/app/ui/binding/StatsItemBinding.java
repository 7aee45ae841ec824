/*
 * Concrete binding that maps a layout's views into six slots by id and passes the slot-4 and
 * slot-5 texts to TextPairBinding as its primary and secondary text. It binds no values, so
 * invalidateAll and executeBindings only set and clear the dirty flag that hasPendingBindings
 * reports.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsItemBinding extends TextPairBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(2131362480, 1);
      ids.put(2131363835, 2);
      ids.put(2131362228, 3);
      ids.put(2131363747, 4);
      ids.put(2131363767, 5);
   }

   public StatsItemBinding(View view) {
      // Uses six slots: the root at 0 and the five table ids at 1 to 5.
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_IDS));
   }

   // Takes the views mapped from the layout, indexed by their binding slot.
   private StatsItemBinding(View view, Object[] bindings) {
      super(null, view, (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[5]);
      AppCompatTextView firstText = (AppCompatTextView)bindings[3];
      AppCompatImageView iconView = (AppCompatImageView)bindings[1];
      AppCompatTextView secondText = (AppCompatTextView)bindings[2];
      // Setting -1 keeps the binding pending until invalidateAll, called last, sets the flag to 2.
      // Any nonzero value counts as pending.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // The full-invalidation value here is 2, not 1. Only zero versus nonzero matters, because
         // executeBindings tests no bit.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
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
        // Always returns false, so nothing observed can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value.
        return true;
    }
}
