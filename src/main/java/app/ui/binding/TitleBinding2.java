/*
 * Maps its own views: the public constructor walks the root into six slots using an id table
 * identical to LabelBinding's, keeps slot 5 as the title view, clears the tag of the
 * ConstraintLayout in slot 0, tags the root with this binding and calls invalidateAll.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding2 extends TitleBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * -1 marks the binding pending from construction; invalidateAll then sets 2 and executeBindings
    * clears it to 0, the only values this class writes.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362480, 1);
      sViewsWithIds.put(2131363835, 2);
      sViewsWithIds.put(2131362228, 3);
      sViewsWithIds.put(2131362229, 4);
      sViewsWithIds.put(2131363747, 5);
   }

   public TitleBinding2(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
   }

   private TitleBinding2(View root, Object[] views) {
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
         // 2 is the flag value this layout uses; any nonzero value makes hasPendingBindings true.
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
