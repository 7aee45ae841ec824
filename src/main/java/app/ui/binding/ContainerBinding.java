/*
 * Keeps a laid-out view tree whose only held view is a ConstraintLayout and tracks a pending
 * rebind with one dirty flag. invalidateAll sets the flag to 1 and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set. No view
 * receives data, so a rebind changes nothing on screen.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding extends ContainerBindingBase {
   /**
    * Maps each of seven view ids to a slot from 1 to 7 in the array a mapBindings pass fills; no
    * id here gets slot 0.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363717, 1);
      sViewsWithIds.put(2131362798, 2);
      sViewsWithIds.put(2131363722, 3);
      sViewsWithIds.put(2131362799, 4);
      sViewsWithIds.put(2131363723, 5);
      sViewsWithIds.put(2131362800, 6);
      sViewsWithIds.put(2131363724, 7);
   }

   public ContainerBinding(Object bindingComponent, View root, ConstraintLayout toggleLayout) {
      super(bindingComponent, root, toggleLayout);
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

   /**
    * Clears the flag under the same lock that hasPendingBindings reads it under, so a finished
    * rebind leaves nothing pending.
    */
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

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
