/*
 * Concrete data binding for a card layout. A public table maps view ids to slot numbers, and the
 * constructor hands every view on to BaseItemBinding. A single dirty flag tracks whether a binding
 * pass is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it and
 * forwards the pass to the included layout's binding through statusHolder. The layout has no
 * variables and observes no fields. setVariable reports every variable as accepted without storing
 * it, and onFieldChange never asks for a rebind.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

public final class CardSettingsBinding extends BaseItemBinding {
   /**
    * Slots start at 1 because slot 0 is left for the root view, as in the other bindings in this
    * package, which read bindings[0] as the root.
    */
   public static final SparseIntArray VIEW_IDS;
   /**
    * Any nonzero value means a binding pass is pending. This class itself writes only 1, in
    * invalidateAll, and 0, in executeBindings.
    */
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(2131362582, 1);
      ids.put(2131361960, 2);
      ids.put(2131361904, 3);
      ids.put(2131363710, 4);
      ids.put(2131362427, 5);
      ids.put(2131363425, 6);
      ids.put(2131363398, 7);
      ids.put(2131363275, 8);
      ids.put(2131363812, 9);
      ids.put(2131363813, 10);
      ids.put(2131363995, 11);
      ids.put(2131363716, 12);
      ids.put(2131363702, 13);
      ids.put(2131362428, 14);
      ids.put(2131363471, 15);
      ids.put(2131362163, 16);
      ids.put(2131363808, 17);
      ids.put(2131362090, 18);
      ids.put(2131363751, 19);
      ids.put(2131362020, 20);
      ids.put(2131363296, 21);
      ids.put(2131362091, 22);
      ids.put(2131363115, 23);
   }

   public CardSettingsBinding(Object dataBindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, CardView cardView, ConstraintLayout constraintLayout, Group group, Group group2, ConstraintLayout constraintLayout2, androidx.databinding.ViewStubProxy customTabFrameLayout, ProgressBar progressBar, ConstraintLayout constraintLayout3, NestedScrollView nestedScrollView, LottieAnimationView lottieAnimationView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, View view2) {
      super(dataBindingComponent, view, appCompatImageView, appCompatTextView, cardView, constraintLayout, group, group2, constraintLayout2, customTabFrameLayout, progressBar, constraintLayout3, nestedScrollView, lottieAnimationView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, view2);
   }

   @Override
   public boolean hasPendingBindings() {
      // The lock pairs with the writes in invalidateAll and executeBindings, so a reader on
      // another thread sees the latest value of the flag.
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
   public void invalidateAll() {
      synchronized(this) {
         // The flag is set under the lock, but requestRebind runs outside it, so the lock is not
         // held while the rebind is scheduled.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      // The flag is cleared before any work is done. An invalidation that arrives during the pass
      // therefore sets it again and schedules another pass instead of being lost.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // Runs the pending bindings of the included layout, if it has one.
      ViewDataBinding includedBinding = statusHolder.getBinding();
      // A null here means there is no included binding yet, and the pass then ends with only the
      // flag cleared.
      if (includedBinding != null) {
         includedBinding.executePendingBindings();
      }

   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind. This layout
        // registers no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value, so callers see success although nothing
        // is stored or rebound.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // Only widens access from protected to public. The tagging itself is done by the
        // superclass.
        super.setRootTag(view);
    }
}
