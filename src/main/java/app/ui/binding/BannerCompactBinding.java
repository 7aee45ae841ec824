/*
 * A data binding whose only state is a dirty flag: invalidateAll sets it and asks the base class
 * for a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

public final class BannerCompactBinding extends GroupBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at 0 and the constructor never sets it, so a fresh instance reports nothing pending
     * until invalidateAll runs.
     */
    public long dirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(2131363628, 1);
        sparseIntArray.put(2131361967, 2);
        sparseIntArray.put(2131363619, 3);
        sparseIntArray.put(2131363875, 4);
        sparseIntArray.put(2131363747, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only nonzero value written; after this, hasPendingBindings returns true
            // until executeBindings puts back 0.
            this.dirtyFlags = 2;
        }
        // Requested outside the lock; the base class decides when executeBindings runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public BannerCompactBinding(DataBindingComponent bindingComponent, View root, ViewGroup rootGroup) {
        super(bindingComponent, root, rootGroup);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
