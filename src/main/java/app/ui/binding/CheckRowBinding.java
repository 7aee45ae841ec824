/*
 * Concrete binding for the checkbox row: it finds its views by walking the inflated tree with
 * mapBindings, hands four of them to CheckItemBinding, tags the root and schedules a first pass.
 * That pass only clears dirtyFlags, because no view properties are bound here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckRowBinding extends CheckItemBinding {
    /**
     * Id-to-index table for mapBindings; each view whose id is listed lands at that index of the
     * array, so the view mapped to 5 becomes checkBox.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    public CheckRowBinding(View view) {
        // 8 slots: index 0 for the root plus indices 1 to 7 from VIEW_IDS.
        this(null, view, ViewDataBinding.mapBindings(null, view, 8, null, VIEW_IDS));
    }

    private CheckRowBinding(Object dataBindingComponent, View view, Object[] objArr) {
        // Each cast must match the view's real type in the layout, or construction throws
        // ClassCastException.
        super(dataBindingComponent, view, (CheckBox) objArr[5], (AppCompatImageView) objArr[7], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[6]);
        // -1 marks everything dirty, but invalidateAll overwrites it with 2 a few lines later.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later; the root's
        // own tag is cleared just before.
        setRootTag(view);
        invalidateAll();
    }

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
            // 2 is the single all-dirty bit for this binding; any nonzero value makes
            // hasPendingBindings true.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; nothing in this layout is bound.
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362675, 1);
        VIEW_IDS.put(2131363835, 2);
        VIEW_IDS.put(2131363757, 3);
        VIEW_IDS.put(2131363747, 4);
        VIEW_IDS.put(2131362100, 5);
        VIEW_IDS.put(2131363799, 6);
        VIEW_IDS.put(2131362639, 7);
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
