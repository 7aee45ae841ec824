/*
 * Concrete binding for the editor layout: it passes its views up to BaseFragmentLayoutBinding,
 * which holds them, and keeps only a dirty-flag word for the rebind cycle. invalidateAll marks the
 * binding dirty and schedules a rebind, hasPendingBindings reports whether that mark is set, and
 * executeBindings clears it without touching any view. Variables and observable fields change
 * nothing, so a rebind leaves the layout as inflated.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ActivityEditorBinding extends BaseFragmentLayoutBinding {
  /**
   * ViewDataBinding.mapBindings matches these keys against view ids, and each value gives the slot
   * that view lands in, here 1 through 45. This class never reads the table itself; it is public,
   * so a caller outside the class can pass it to mapBindings.
   */
  public static final SparseIntArray idToIndex;
  static {idToIndex=new SparseIntArray();idToIndex.put(2131361960,1);idToIndex.put(2131362705,2);idToIndex.put(2131362186,3);idToIndex.put(2131363615,4);idToIndex.put(2131362703,5);idToIndex.put(2131363114,6);idToIndex.put(2131363042,7);idToIndex.put(2131363925,8);idToIndex.put(2131363893,9);idToIndex.put(2131363520,10);idToIndex.put(2131362798,11);idToIndex.put(2131362528,12);idToIndex.put(2131363016,13);idToIndex.put(2131362443,14);idToIndex.put(2131362799,15);idToIndex.put(2131362529,16);idToIndex.put(2131363017,17);idToIndex.put(2131363648,18);idToIndex.put(2131362800,19);idToIndex.put(2131362530,20);idToIndex.put(2131363018,21);idToIndex.put(2131362357,22);idToIndex.put(2131362801,23);idToIndex.put(2131362531,24);idToIndex.put(2131363019,25);idToIndex.put(2131361876,26);idToIndex.put(2131362802,27);idToIndex.put(2131362532,28);idToIndex.put(2131363020,29);idToIndex.put(2131362353,30);idToIndex.put(2131362803,31);idToIndex.put(2131362533,32);idToIndex.put(2131363021,33);idToIndex.put(2131364036,34);idToIndex.put(2131362804,35);idToIndex.put(2131362534,36);idToIndex.put(2131363924,37);idToIndex.put(2131363293,38);idToIndex.put(2131362090,39);idToIndex.put(2131363867,40);idToIndex.put(2131363992,41);idToIndex.put(2131362020,42);idToIndex.put(2131362547,43);idToIndex.put(2131363819,44);idToIndex.put(2131362426,45);}
  /**
   * A set of pending-change bits, where 0 means nothing to bind. It has no initializer, so a new
   * instance reports no pending bindings until invalidateAll runs.
   */
  public long dirtyFlags;
  /**
   * Passes each view straight up in the same order, so contentGroup lands in groupViewFail and
   * progressBar lands in prLoading.
   */
  public ActivityEditorBinding(Object bindingComponent,View root,AppCompatTextView titleText,AppCompatImageView topIcon,LinearLayoutCompat container,CardView cardView,View dividerView,AppCompatTextView valueText,AppCompatTextView labelText,Group contentGroup,AppCompatTextView statusText,AppCompatImageView leftIcon,AppCompatImageView rightIcon,AppCompatImageView statusIcon,AppCompatImageView iconImage,View firstSeparator,View secondSeparator,View thirdSeparator,AppCompatImageView firstItemIcon,AppCompatImageView secondItemIcon,AppCompatImageView thirdItemIcon,AppCompatImageView fourthItemIcon,AppCompatImageView fifthItemIcon,AppCompatImageView sixthItemIcon,AppCompatImageView seventhItemIcon,AppCompatImageView eighthItemIcon,AppCompatImageView ninthItemIcon,AppCompatImageView tenthItemIcon,ConstraintLayout rootLayout,View firstOverlay,View secondOverlay,View thirdOverlay,View fourthOverlay,View fifthOverlay,View sixthOverlay,AppCompatImageView bottomIcon,ProgressBar progressBar,AppCompatTextView captionText,AppCompatTextView detailText,AppCompatTextView firstInfoText,AppCompatTextView secondInfoText,AppCompatTextView thirdInfoText,AppCompatTextView fourthInfoText,AppCompatTextView fifthInfoText,View footerDivider,AppCompatTextView footerText){
    super(bindingComponent,root,titleText,topIcon,container,cardView,dividerView,valueText,labelText,contentGroup,statusText,leftIcon,rightIcon,statusIcon,iconImage,firstSeparator,secondSeparator,thirdSeparator,firstItemIcon,secondItemIcon,thirdItemIcon,fourthItemIcon,fifthItemIcon,sixthItemIcon,seventhItemIcon,eighthItemIcon,ninthItemIcon,tenthItemIcon,rootLayout,firstOverlay,secondOverlay,thirdOverlay,fourthOverlay,fifthOverlay,sixthOverlay,bottomIcon,progressBar,captionText,detailText,firstInfoText,secondInfoText,thirdInfoText,fourthInfoText,fifthInfoText,footerDivider,footerText);
  }
  @Override public void invalidateAll(){
    synchronized(this){
      // Assigning 1 replaces any earlier bits. The lock keeps this write from interleaving with
      // the reads in hasPendingBindings and executeBindings.
      dirtyFlags=1;
    }
    // Scheduling happens after the lock is released. The rebind later calls executeBindings, which
    // takes the same lock.
    requestRebind();
  }
  @Override public boolean hasPendingBindings(){
    synchronized(this){
      // Any nonzero value counts as pending. Because the check runs under the lock, it sees the
      // latest write from invalidateAll.
      if(dirtyFlags==0){
        return false;
      }
    }
    return true;
    }
  /**
   * Only clears the flags, so running the bindings updates no view.
   */
  @Override protected void executeBindings(){
    synchronized(this){
      dirtyFlags=0;
    }
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind. The base
        // constructor registers zero local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted but stores nothing, so setting a variable has no
        // visible effect.
        return true;
    }

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // The base method tags the root view with this binding, so the binding can later be found
        // from the view.
        super.setRootTag(view);
    }
}
