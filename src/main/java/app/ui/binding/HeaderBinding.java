/*
 * Data binding for a header layout rooted at a ConstraintLayout, built on TitleBinding. It maps
 * four slots and hands slot 3 to the base as its title view. It has no binding expressions, so
 * executing bindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding extends TitleBinding {
    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind, since hasPendingBindings only tests for
            // nonzero.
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

    public HeaderBinding(View root) {
        // There are four slots: 0 for the root and 1 to 3 for the three ids in ID_VIEW_MAP.
        this(root, mapBindings(null, root, 4, null, ID_VIEW_MAP));
    }

    // Takes the views mapped once by the public constructor
    private HeaderBinding(View root, Object[] objArrF) {
        super(null, root, (AppCompatTextView) objArrF[3]);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArrF[2];
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArrF[1];
        ((ConstraintLayout) objArrF[0]).setTag(null);
        // Runs after the root's mapping tag is cleared and attaches this binding to the root.
        setRootTag(root);
        invalidateAll();
    }

    static {
        ID_VIEW_MAP.put(2131363835, 1);
        ID_VIEW_MAP.put(2131363061, 2);
        ID_VIEW_MAP.put(2131363747, 3);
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
