/*
 * Finds its own views: the public constructor maps the root's tree into six slots, keeps slot 5 as
 * the text view, clears the tag of the ConstraintLayout in slot 0, tags the root with this binding
 * and marks everything dirty.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelBinding extends LabelBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1, all bits set, so the binding counts as pending even before the constructor's
    * invalidateAll replaces it with 2; executeBindings later drops it to 0.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362480, 1);
      sViewsWithIds.put(2131363835, 2);
      sViewsWithIds.put(2131362228, 3);
      sViewsWithIds.put(2131362229, 4);
      sViewsWithIds.put(2131363747, 5);
   }

   public LabelBinding(View root) {
      // Six slots: 0 for the root layout and 1 to 5 for the ids in the table.
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
   }

   private LabelBinding(View root, Object[] views) {
      super(null, root, (AppCompatTextView)views[5]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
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
         this.mDirtyFlags = 2L;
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
        return true;
    }
}
