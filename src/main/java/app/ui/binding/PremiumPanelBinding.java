/*
 * Connects a panel's clicks to a dialog. The public constructor maps the view tree into fourteen
 * slots, passes six of them to the base class, clears the tags on the root FrameLayout and on the
 * three views that will take clicks, and builds three ClickListener objects, each given this
 * binding and a fixed id that onClick handles. The first executeBindings after invalidateAll
 * attaches them, and onClick fetches the dialog from the adapter field on each click, so a
 * setDialog call takes effect without a rebind.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.Analytics;
import callback.ClickHandler;
import callback.ClickListener;
import app.dialog2.CustomFloatDialog;

/**
 * Implements Listener so the three ClickListener callbacks built below report back to
 * onIapDialogAction with their ids.
 */
public final class PremiumPanelBinding extends SettingsPanelBinding implements ClickHandler {
   /**
    * Gives slots 4 to 13 by view id; slots 1 to 3 and the root in slot 0 are not in this table,
    * and mapBindings fills them from the views' binding tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets 2 and
    * the first executeBindings clears it.
    */
   public long mDirtyFlags = -1L;
   public final FrameLayout mboundView0;
   public final ClickListener mCallback3;
   public final ClickListener mCallback1;
   public final ClickListener mCallback2;

   static {
      sViewsWithIds.put(2131363612, 4);
      sViewsWithIds.put(2131363926, 5);
      sViewsWithIds.put(2131362541, 6);
      sViewsWithIds.put(2131362124, 7);
      sViewsWithIds.put(2131362743, 8);
      sViewsWithIds.put(2131363911, 9);
      sViewsWithIds.put(2131362779, 10);
      sViewsWithIds.put(2131363961, 11);
      sViewsWithIds.put(2131363316, 12);
      sViewsWithIds.put(2131363083, 13);
   }

   public PremiumPanelBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
   }

   private PremiumPanelBinding(View root, Object[] views) {
      super(null, root, (LinearLayoutCompat)views[3], (ConstraintLayout)views[2], (AppCompatImageView)views[1], (AppCompatImageView)views[10], (ProgressBar)views[12], (AppCompatTextView)views[11]);
      this.headerRow.setTag((Object)null);
      this.contentLayout.setTag((Object)null);
      this.leftArrow.setTag((Object)null);
      this.mboundView0 = (FrameLayout)views[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      // Ids 1–3 are what onIapDialogAction receives. leftArrow gets id 1, the only id it acts on.
      this.mCallback3 = new ClickListener(this, 3);
      this.mCallback1 = new ClickListener(this, 1);
      this.mCallback2 = new ClickListener(this, 2);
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

   /**
    * Ids 2 and 3 reach this method as well but match no branch, so clicks on headerRow and
    * contentLayout do nothing; with no dialog set, id 1 does nothing either.
    */
   @Override
   public final void onClick(int id) {
      // callback 1 closes the dialog and logs whether it was the failure variant
      if (id == 1) {
         CustomFloatDialog dialog = this.adapter;
         if (dialog != null) {
            // The event name depends on whether the dialog's txtUnlock currently shows that
            // string.
            if (dialog.getBinding().txtUnlock.getText().equals(dialog.getContext().getString(2131953033))) {
               Analytics.logEvent("IAPDlgFail_X");
            } else {
               Analytics.logEvent("IAPDlg_CustomFloat_X");
            }

            dialog.dismiss();
            var action = dialog.watchAction;
            if (action != null) {
               action.invoke();
            }
         }
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Copies and clears the flags under the lock, then works outside it, so an invalidateAll
         // that arrives meanwhile leaves fresh flags for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Example: after invalidateAll the flags are 2, 2 & 2 is nonzero and the three listeners are
      // set; after setDirtyFlags(1) and a rebind, 1 & 2 is 0 and the listeners stay as they were.
      if ((dirtyFlags & 2L) != 0L) {
         this.headerRow.setOnClickListener(this.mCallback3);
         this.contentLayout.setOnClickListener(this.mCallback2);
         this.leftArrow.setOnClickListener(this.mCallback1);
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

    public CustomFloatDialog getDialog() {
        return adapter;
    }

    public void setDialog(CustomFloatDialog dialog) {
        adapter = dialog;
    }

    public long getDirtyFlags() {
        return mDirtyFlags;
    }

    /**
     * Writes without the lock and schedules nothing; executeBindings acts on the value only at the
     * next rebind, and only bit 2 matters there.
     */
    public void setDirtyFlags(long flags) {
        mDirtyFlags = flags;
    }

    /** Tells the observers that the bound variables changed. */
    public void notifyBindingChanged() {
        notifyChange();
    }

    /**
     * Overridden only to make the base's protected method public; behaviour is unchanged.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
