/*
 * Concrete binding for a settings layout whose title and description texts each open a floating
 * dialog on the SettingActivity. The constructor maps ten slots, passes seven views to
 * AbstractSettingBinding and creates two ClickListeners, with ids 1 and 2, that call back into
 * onClick. Dirty bits drive executeBindings. Bit 2, set by invalidateAll, attaches the listeners.
 * Bit 1, set by setSettingActivity, only records that the activity changed. onClick reads the
 * activity at click time.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.remoteconfig.BaseActivity;
import callback.ClickHandler;
import callback.ClickListener;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

public final class SettingBinding2 extends AbstractSettingBinding implements ClickHandler {
   public static final SparseIntArray VIEW_IDS;
   /**
    * Each listener carries its source id, which onClick uses to tell the two views apart.
    */
   public final ClickListener titleClickListener;
   public final ClickListener descriptionClickListener;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      // Slots 0, 1 and 2 have no entry here. Slots 1 and 2 are the two texts that the constructor
      // passes first and last to the superclass.
      ids.put(2131362726, 3);
      ids.put(2131363551, 4);
      ids.put(2131362997, 5);
      ids.put(2131362733, 6);
      ids.put(2131362449, 7);
      ids.put(2131362233, 8);
      ids.put(2131363552, 9);
   }

   public SettingBinding2(View view) {
      // Uses ten slots: the root, the two slots without a table entry, and the seven ids below.
      this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_IDS));
   }

   // Takes the views mapped from the layout, indexed by their binding slot.
   private SettingBinding2(View view, Object[] bindings) {
      // The superclass receives slots 1, 3, 6, 5, 4, 9 and 2 in that order, and slots 7 and 8 are
      // only cast to locals.
      super(null, view, (AppCompatTextView)bindings[1], (ImageView)bindings[3], (AppCompatImageView)bindings[6], (View)bindings[5], (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[9], (AppCompatTextView)bindings[2]);
      AppCompatTextView firstText = (AppCompatTextView)bindings[8];
      AppCompatTextView secondText = (AppCompatTextView)bindings[7];
      // Setting -1 marks every bit dirty, and invalidateAll at the end narrows the value to 2.
      this.dirtyFlags = -1L;
      this.titleText.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.descriptionText.setTag((Object)null);
      this.setRootTag(view);
      // The listeners are created after the super call and before invalidateAll, so the pass it
      // schedules has them ready to attach.
      this.titleClickListener = new ClickListener(this, 1);
      this.descriptionClickListener = new ClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public final void setSettingActivity(SettingActivity baseActivity) {
      // Bit 1 records that the activity changed.
      this.activity = (SettingActivity)baseActivity;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.requestRebind();
      this.requestRebind();
   }

   @Override
   public final void onClick(int sourceId) {
      if (sourceId != 1) {
         if (sourceId == 2) {
            SettingActivity settingActivity = this.activity;
            if (settingActivity != null) {
               settingActivity.showCustomFloatingDialog();
            }
         }
      } else {
         SettingActivity settingActivity = this.activity;
         if (settingActivity != null) {
            settingActivity.showCustomFloatingDialog();
         }
      }

   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Writes 2 rather than OR-ing it in, so a full invalidation also drops a pending bit 1.
         // Bit 1 is never tested in executeBindings.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         // The flags are copied and cleared under the lock, then acted on outside it, so changes
         // made during the pass are kept for the next one.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // For example, after construction flags is 2, so 2 & 2 is nonzero and both listeners are
      // attached. After only setSettingActivity, flags is 1, so 2 & 1 is 0 and nothing is
      // reattached.
      if ((2L & flags) != 0L) {
         this.titleText.setOnClickListener(this.titleClickListener);
         this.descriptionText.setOnClickListener(this.descriptionClickListener);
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
        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing. The activity is set only through
        // setSettingActivity.
        return true;
    }
}
