/*
 * Binds a footer section's layout that has no variables or observable fields, handing construction
 * to GroupBaseBinding and tracking only whether a rebind is pending. dirtyFlags starts at 0;
 * invalidateAll sets it to 2 and requests a rebind, and executeBindings resets it to 0, so
 * hasPendingBindings is true only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;


public final class FooterSectionBinding extends GroupBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    // View ids and their slots in the bindings array
    static {
        viewIdMap.put(2131363628, 1);
        viewIdMap.put(2131361967, 2);
        viewIdMap.put(2131363619, 3);
        viewIdMap.put(2131363875, 4);
        viewIdMap.put(2131363747, 5);
    }

    public FooterSectionBinding(Object component, View rootView, ViewGroup parent) {
        // The component arrives as Object and is cast here, so anything other than null or a
        // DataBindingComponent throws ClassCastException.
        super((androidx.databinding.DataBindingComponent) component, rootView, parent);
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
            // Only zero versus nonzero matters to hasPendingBindings, so 2 works the same as any
            // other nonzero value.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
