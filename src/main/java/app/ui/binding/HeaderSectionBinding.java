/*
 * Binds a header section's layout with no variables, passing construction to GroupBaseBinding and
 * keeping a single dirtyFlags value under the binding's own lock. invalidateAll sets the flags to
 * 2 and requests a rebind; executeBindings only resets them to 0, so no view is written during a
 * bind pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;


public final class HeaderSectionBinding extends GroupBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    // View ids and their slots in the bindings array
    static {
        // Slots 1 to 4 use the same ids as FooterSectionBinding and PanelSectionBinding; only the
        // id in slot 5 differs.
        viewIdMap.put(2131363628, 1);
        viewIdMap.put(2131361967, 2);
        viewIdMap.put(2131363619, 3);
        viewIdMap.put(2131363875, 4);
        viewIdMap.put(2131362016, 5);
    }

    public HeaderSectionBinding(Object component, View root, ViewGroup container) {
        super((androidx.databinding.DataBindingComponent) component, root, container);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
