/*
 * Data binding for a summary item rooted at a ConstraintLayout, built on TitleBindingBase2. The
 * public constructor maps six slots, and the private one hands slot 5 to the base. With no binding
 * expressions, invalidateAll sets a flag and requests a rebind, and executeBindings only clears
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryItemBinding extends TitleBindingBase2 {
    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind, so 2 and the initial -1 behave the same
            // for hasPendingBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public SummaryItemBinding(View root) {
        // There are six slots: 0 for the root and 1 to 5 for the five ids in ID_VIEW_MAP.
        this(root, mapBindings(null, root, 6, null, ID_VIEW_MAP));
    }

    // Takes the views mapped once by the public constructor
    private SummaryItemBinding(View root, Object[] objArrF) {
        super(null, root, (AppCompatTextView) objArrF[5]);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArrF[3];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) objArrF[4];
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArrF[1];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) objArrF[2];
        ((ConstraintLayout) objArrF[0]).setTag(null);
        // Attaches this binding to the root after the root's mapping tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    static {
        ID_VIEW_MAP.put(2131362480, 1);
        ID_VIEW_MAP.put(2131363835, 2);
        ID_VIEW_MAP.put(2131362228, 3);
        ID_VIEW_MAP.put(2131362229, 4);
        ID_VIEW_MAP.put(2131363747, 5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing it.
        return true;
    }
}
