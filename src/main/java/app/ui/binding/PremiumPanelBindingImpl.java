/*
 * Concrete subclass of PremiumPanelBindingBase that receives every view through its constructor
 * and binds nothing: invalidateAll sets the dirty flag to 1 and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set. Its id table
 * assigns forty-seven view ids to slots 1 to 47 for a mapBindings pass, though no constructor here
 * performs one.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

public final class PremiumPanelBindingImpl extends PremiumPanelBindingBase {
   /**
    * Keyed by view resource id and valued by slot; public and static, so code that maps this
    * layout can read it without an instance.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Default 0, so a new instance reports no pending bindings until invalidateAll sets 1.
    */
   public long mDirtyFlags;

   static {
      // Slots run from 1 to 47 without gaps, so a mapBindings call using this table needs an array
      // size of at least 48 to include slot 0.
      sViewsWithIds.put(2131363615, 1);
      sViewsWithIds.put(2131362703, 2);
      sViewsWithIds.put(2131362459, 3);
      sViewsWithIds.put(2131362478, 4);
      sViewsWithIds.put(2131362851, 5);
      sViewsWithIds.put(2131363720, 6);
      sViewsWithIds.put(2131363042, 7);
      sViewsWithIds.put(2131363925, 8);
      sViewsWithIds.put(2131363893, 9);
      sViewsWithIds.put(2131362357, 10);
      sViewsWithIds.put(2131362801, 11);
      sViewsWithIds.put(2131362471, 12);
      sViewsWithIds.put(2131361876, 13);
      sViewsWithIds.put(2131362802, 14);
      sViewsWithIds.put(2131362472, 15);
      sViewsWithIds.put(2131362353, 16);
      sViewsWithIds.put(2131362803, 17);
      sViewsWithIds.put(2131362473, 18);
      sViewsWithIds.put(2131364036, 19);
      sViewsWithIds.put(2131362804, 20);
      sViewsWithIds.put(2131362474, 21);
      sViewsWithIds.put(2131362860, 22);
      sViewsWithIds.put(2131363772, 23);
      sViewsWithIds.put(2131363558, 24);
      sViewsWithIds.put(2131362017, 25);
      sViewsWithIds.put(2131363541, 26);
      sViewsWithIds.put(2131363809, 27);
      sViewsWithIds.put(2131363879, 28);
      sViewsWithIds.put(2131363952, 29);
      sViewsWithIds.put(2131363410, 30);
      sViewsWithIds.put(2131362503, 31);
      sViewsWithIds.put(2131363827, 32);
      sViewsWithIds.put(2131362018, 33);
      sViewsWithIds.put(2131363810, 34);
      sViewsWithIds.put(2131363953, 35);
      sViewsWithIds.put(2131363840, 36);
      sViewsWithIds.put(2131362913, 37);
      sViewsWithIds.put(2131363811, 38);
      sViewsWithIds.put(2131363880, 39);
      sViewsWithIds.put(2131363924, 40);
      sViewsWithIds.put(2131362090, 41);
      sViewsWithIds.put(2131363867, 42);
      sViewsWithIds.put(2131363992, 43);
      sViewsWithIds.put(2131362020, 44);
      sViewsWithIds.put(2131362547, 45);
      sViewsWithIds.put(2131363819, 46);
      sViewsWithIds.put(2131362426, 47);
   }

   /**
    * Forwards all thirty-two arguments to the base in the same order; the SwitchCompat arrives as
    * toggleSwitch and is stored there as switchView.
    */
   public PremiumPanelBindingImpl(Object bindingComponent, View root, ConstraintLayout layout, ConstraintLayout bodyLayout, LinearLayoutCompat featureLayout, CardView cardView, Group statusGroup, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, LottieAnimationView animationView, AppCompatImageView iconImage, AppCompatImageView closeIcon, ConstraintLayout toggleLayout, ConstraintLayout listLayout, LinearLayout footerLayout, LinearLayoutCompat contentLayout, SwitchCompat toggleSwitch, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView trialText, AppCompatTextView priceText, AppCompatTextView originalPriceText, AppCompatTextView discountText, AppCompatTextView featureTextOne, AppCompatTextView featureTextTwo, AppCompatTextView featureTextThree, AppCompatTextView featureTextFour, AppCompatTextView actionText, AppCompatTextView footnoteText, View dividerLine) {
      super(bindingComponent, root, layout, bodyLayout, featureLayout, cardView, statusGroup, dividerOne, dividerTwo, dividerThree, dividerFour, animationView, iconImage, closeIcon, toggleLayout, listLayout, footerLayout, contentLayout, toggleSwitch, titleText, subtitleText, trialText, priceText, originalPriceText, discountText, featureTextOne, featureTextTwo, featureTextThree, featureTextFour, actionText, footnoteText, dividerLine);
   }

   @Override
   public boolean hasPendingBindings() {
      // Reads the flag under the same lock that invalidateAll and executeBindings write it under,
      // so a check never sees a half-written long.
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      // Sets the flag rather than OR-ing it in, so repeated calls before a rebind collapse into
      // one pending pass.
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Only clears the flag; no view is touched, so views keep whatever state other code gives them.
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
        // False tells the framework no rebind is needed; with 0 observed fields there is no field
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps nothing; no binding code here reads variables.
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
