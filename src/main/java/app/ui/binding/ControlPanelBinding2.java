/*
 * Ties the overlay-frame views to a data-binding lifecycle that has no variables: a nonzero
 * dirtyFlags means a rebind is pending, invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it without touching any view. Every read and write of dirtyFlags locks on
 * the binding itself, so invalidateAll and executeBindings can run on different threads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ControlPanelBinding2 extends OverlayFrameBinding {
    /**
     * Maps each view id to its slot in a bindings array; the slots here run from 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    // View ids and their slots in the bindings array
    static {
        viewIdMap.put(2131362958, 1);
        viewIdMap.put(2131362760, 2);
        viewIdMap.put(2131362539, 3);
        viewIdMap.put(2131361936, 4);
    }

    public ControlPanelBinding2(Object bindingComponent, View root, View anchorView, AppCompatImageView iconPrimary,
                                AppCompatImageView iconSecondary, FrameLayout frameContainer,
                                ConstraintLayout rootLayout) {
        // Every view goes straight to OverlayFrameBinding; this class adds only the dirty-flag
        // bookkeeping.
        super(bindingComponent, root, anchorView, iconPrimary, iconSecondary, frameContainer, rootLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty: after this line hasPendingBindings
            // returns true until executeBindings resets the flags to 0.
            dirtyFlags = 1L;
        }
        // Called outside the lock, so the binding's monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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
