/*
 * Binds a layout with a ConstraintLayout root and no variables or listeners, so its only work is
 * tracking whether a rebind is pending. The constructor maps the layout into a seven-slot array
 * and hands slot 0, the root, to the base class. It then clears that view's tag, tags the root
 * with this binding and calls invalidateAll, which schedules one rebind. executeBindings only
 * clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


@SuppressWarnings("unused")
public final class ContentBinding extends GroupBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 1 to 6. Slot 0 is the root, so mapBindings needs an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363835, 1);
        sViewsWithIds.put(2131363063, 2);
        sViewsWithIds.put(2131363832, 3);
        sViewsWithIds.put(2131363061, 4);
        sViewsWithIds.put(2131363066, 5);
        sViewsWithIds.put(2131363747, 6);
    }
    public long dirtyFlags;

    public ContentBinding(View root) {
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
        );
        // This -1 is replaced by 2 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) this.rootGroup).setTag(null);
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
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
