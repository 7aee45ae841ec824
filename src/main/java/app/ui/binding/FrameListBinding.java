package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewStubProxy;

public final class FrameListBinding extends FrameListBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at 0 because the constructor does not call D.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131364010, 1);
      sViewsWithIds.put(2131363084, 2);
   }

   public FrameListBinding(Object bindingComponent, View root, FrameLayout tabLayout, LinearLayout listLayout, ViewStubProxy listAdapterHolder) {
      super(bindingComponent, root, tabLayout, listLayout, listAdapterHolder);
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
         // The flag is cleared before the nested binding runs. A D call during that work stays
         // pending instead of being wiped.
         this.mDirtyFlags = 0L;
      }

      // run the pending bindings of the included layout, if it is bound
      ViewDataBinding binding = (ViewDataBinding)this.listAdapterHolder.getBinding();
      // Null means no binding is held yet. Nothing runs and nothing fails.
      if (binding != null) {
         binding.executePendingBindings();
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
