/*
 * Data binding for a settings-card layout whose only binding work is setting one drawable on the
 * status image; all views arrive already found and go straight to the base class. invalidateAll
 * sets bit 1 of dirtyFlags and requests a rebind. executeBindings takes and zeroes the flags under
 * the lock and applies the drawable only if bit 1 was set. hasPendingBindings reports whether any
 * flag is still set, and since the constructor never sets dirtyFlags, a new instance has nothing
 * pending until invalidateAll is called.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import utils.AppUtils;

public final class CardItemBinding extends BaseSettingsBinding {
    /**
     * Maps view ids to binding indices 2 to 16, the slots mapBindings fills for views carrying
     * these ids; indices 0 and 1 are not in this table.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit set of pending work, guarded by this object's lock; bit value 1 is the only bit
     * executeBindings reads.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requested after the lock is released, so the lock is not held while the pass is
        // scheduled.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copy and clear under the lock, so an invalidateAll arriving during binding sets the flag
        // again and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 1) != 0) {
            AppCompatImageView arrowIcon = this.statusImage;
            // The drawable is resolved through the image view's own context before being set on
            // that same view.
            ImageViewBindingAdapter.setImageDrawable(arrowIcon, AppUtils.getDrawable(arrowIcon.getContext(), 2131232065));
        }
    }

    public CardItemBinding(Object dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, Group group, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, TextView textView, ProgressBar progressBar, TextView textView2, TextView textView3, AppCompatImageView appCompatImageView3, View view2, View view3) {
        // Views go straight to BaseSettingsBinding; this constructor neither calls mapBindings nor
        // tags the root.
        super(dataBindingComponent, view, linearLayoutCompat, cardView, group, appCompatImageView, appCompatImageView2, constraintLayout, textView, progressBar, textView2, textView3, appCompatImageView3, view2, view3);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362639, 2);
        VIEW_IDS.put(2131362691, 3);
        VIEW_IDS.put(2131363042, 4);
        VIEW_IDS.put(2131363520, 5);
        VIEW_IDS.put(2131362443, 6);
        VIEW_IDS.put(2131364036, 7);
        VIEW_IDS.put(2131363924, 8);
        VIEW_IDS.put(2131363994, 9);
        VIEW_IDS.put(2131363293, 10);
        VIEW_IDS.put(2131362090, 11);
        VIEW_IDS.put(2131363867, 12);
        VIEW_IDS.put(2131363014, 13);
        VIEW_IDS.put(2131363992, 14);
        VIEW_IDS.put(2131362020, 15);
        VIEW_IDS.put(2131362426, 16);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value, since executeBindings reads no
        // variables.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** The status image, the one child whose binding tag the app's mapper clears. */
    public final androidx.appcompat.widget.AppCompatImageView topImage = statusImage;

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
