/*
 * Binds a panel section's layout with no variables, passing construction to GroupBaseBinding. A
 * single dirtyFlags value, guarded by the binding's own lock, records whether a rebind is pending:
 * invalidateAll sets it to 2 and requests a rebind, and executeBindings clears it without touching
 * any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;


public final class PanelSectionBinding extends GroupBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    // View ids and their slots in the bindings array
    static {
        // Holds the same id-to-slot pairs as FooterSectionBinding, slots 1 to 5.
        viewIdMap.put(2131363628, 1);
        viewIdMap.put(2131361967, 2);
        viewIdMap.put(2131363619, 3);
        viewIdMap.put(2131363875, 4);
        viewIdMap.put(2131363747, 5);
    }

    public PanelSectionBinding(Object bindingComponent, View root, ViewGroup container) {
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, container);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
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
        // No observable field is watched, so a change reported here never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
