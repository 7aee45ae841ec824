/*
 * Binds a layout whose root is a RelativeLayout and passes four child views to its base class; the
 * layout has no variables or expressions to evaluate. Construction maps the view tree once, clears
 * the root's tag, marks the binding dirty and asks for a rebind. When the rebind runs, it only
 * resets the dirty flags, so no view changes after construction.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateBinding2 extends LayoutBindingBase {

    // View ids mapped to their slots in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362062, 1);
        sViewsWithIds.put(2131363340, 2);
        sViewsWithIds.put(2131362981, 3);
        sViewsWithIds.put(2131363907, 4);
    }

    /**
     * The flags start at -1, with every bit set, so hasPendingBindings reports true until the
     * first rebind. invalidateAll later sets the flags to 1, and executeBindings sets them to 0.
     */
    public long mDirtyFlags = -1L;

    public EmptyStateBinding2(View root) {
        // mapBindings is asked for 5 slots. Slot 0 is the root, and slots 1 to 4 are filled from
        // the id map above.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private EmptyStateBinding2(View root, Object[] objs) {
        // The slot order does not follow the parameter order: slot 3 goes second and slot 2 goes
        // third. Each cast must match the class of the view actually found in that slot.
        super(null, root, (LinearLayout) objs[1], (RelativeLayout) objs[3], (RecyclerView) objs[2], (TextView) objs[4]);
        ((RelativeLayout) objs[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Reports whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // Marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    /**
     * This returns false because the binding observes no fields, so no field change can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
