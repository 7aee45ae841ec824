/*
 * Concrete binding for the switch row that receives all views already found and passes them
 * unchanged to SwitchItemBinding. It binds no properties: invalidateAll sets dirtyFlags to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings is true only between the
 * two. The constructor neither sets dirtyFlags nor calls invalidateAll, so a new instance reports
 * no pending bindings until invalidateAll is called.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class SwitchRowBinding extends SwitchItemBinding {
    /**
     * Maps sixteen view ids to indices 1 to 16 for mapBindings; five of these ids also appear in
     * CardItemBinding's table, mostly under different indices.
     */
    public static final SparseIntArray VIEW_IDS;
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
            // 1 is the only flag bit used; any nonzero value means a pass is pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so the pass only resets the flags.
            this.dirtyFlags = 0L;
        }
    }

    public SwitchRowBinding(Object dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, Group group, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view2, AppCompatImageView appCompatImageView2) {
        // Positional pass-through; the order must match SwitchItemBinding's constructor exactly.
        super(dataBindingComponent, view, linearLayoutCompat, cardView, group, appCompatImageView, constraintLayout, constraintLayout2, switchCompat, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, view2, appCompatImageView2);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131363042, 1);
        VIEW_IDS.put(2131363615, 2);
        VIEW_IDS.put(2131362630, 3);
        VIEW_IDS.put(2131363113, 4);
        VIEW_IDS.put(2131363714, 5);
        VIEW_IDS.put(2131363997, 6);
        VIEW_IDS.put(2131362860, 7);
        VIEW_IDS.put(2131363558, 8);
        VIEW_IDS.put(2131363808, 9);
        VIEW_IDS.put(2131362090, 10);
        VIEW_IDS.put(2131363751, 11);
        VIEW_IDS.put(2131363992, 12);
        VIEW_IDS.put(2131362020, 13);
        VIEW_IDS.put(2131362547, 14);
        VIEW_IDS.put(2131363819, 15);
        VIEW_IDS.put(2131362426, 16);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so data changes never trigger a rebind from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for any id, with the value discarded.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // Only widens access; the base method stores this binding on the given view so it can be
        // found from that view.
        super.setRootTag(view);
    }
}
