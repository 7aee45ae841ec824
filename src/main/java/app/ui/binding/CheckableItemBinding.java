/*
 * Binds the checkable layout from its root. mapBindings fills a 6-slot array from the five table
 * ids plus slot 0, which has no id in the table. The constructor keeps slot 5 as the label, slot 4
 * as the check box and slot 0 as the container. No variables are bound, so a rebind only clears
 * the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public final class CheckableItemBinding extends CheckableItemBaseBinding {

    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewIdToIndex.put(2131362512, 1);
        sViewIdToIndex.put(2131363619, 2);
        sViewIdToIndex.put(2131362228, 3);
        sViewIdToIndex.put(2131362258, 4);
        sViewIdToIndex.put(2131362002, 5);
    }

    public CheckableItemBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewIdToIndex));
    }

    private CheckableItemBinding(View root, Object[] bindings) {
        super(null,
                root,
                (AppCompatTextView) bindings[5],
                (AppCompatCheckBox) bindings[4],
                (FrameLayout) bindings[0]);
        // containerLayout is already set by super at this point, so its tag can be cleared through
        // the field; the binding is then stored on the root and marked pending.
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
}
