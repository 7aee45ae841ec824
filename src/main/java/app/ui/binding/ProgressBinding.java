/*
 * Binds a layout with a ConstraintLayout root and no variables or listeners. The constructor maps
 * the layout into an 8-slot array but passes only the root view on to the base class. It clears
 * slot 0's tag, tags the root with this binding and schedules one rebind. executeBindings only
 * clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


@SuppressWarnings("unused")
public final class ProgressBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 come from view ids and slot 0 is the root, which gives the array size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363835, 1);
        sViewsWithIds.put(2131363057, 2);
        sViewsWithIds.put(2131363832, 3);
        sViewsWithIds.put(2131363771, 4);
        sViewsWithIds.put(2131363062, 5);
        sViewsWithIds.put(2131363773, 6);
        sViewsWithIds.put(2131363818, 7);
    }
    public long dirtyFlags;

    public ProgressBinding(View root) {
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private ProgressBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Replaced by 2 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
