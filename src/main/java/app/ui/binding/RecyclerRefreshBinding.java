/*
 * Data binding for a list screen: two RelativeLayouts, a LinearLayout, an included toolbar, a
 * RecyclerView inside a swipe-to-refresh layout, and a TextView, all mapped into an 8-slot array
 * and passed to ListScreenBinding. Like the other generated bindings here, it tracks only a
 * pending-rebind flag and has no variables to bind.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecyclerRefreshBinding extends ListScreenBinding {
    /**
     * Only slots 2 to 7 come from ids; slots 0 and 1 are filled by the library from binding tags
     * on the two RelativeLayouts.
     */
    public static final SparseIntArray indexByViewId;
    public long dirtyFlags = -1L;

    static {
        // view id -> slot in the mapped bindings array
        indexByViewId = new SparseIntArray();
        indexByViewId.put(2131363065, 2);
        indexByViewId.put(2131363557, 3);
        indexByViewId.put(2131363337, 4);
        indexByViewId.put(2131363798, 5);
        indexByViewId.put(2131363088, 6);
        indexByViewId.put(2131363303, 7);
    }

    public RecyclerRefreshBinding(View root) {
        // 8 covers slots 0 through 7.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, indexByViewId));
    }

    private RecyclerRefreshBinding(View root, Object[] bindings) {
        // Slot 2 is an included layout's root. It is wrapped with ToolbarTitleBinding.bind only
        // when present, so a layout with no such view gives a null toolbar binding instead of
        // failing.
        super(null, root, ((RelativeLayout) bindings[0]), ((RelativeLayout) bindings[1]), ((LinearLayout) bindings[6]), ((bindings[2]) != null ? ToolbarTitleBinding.bind((View) (bindings[2])) : null), (RecyclerView)
                bindings[4], (SwipeRefreshLayout) bindings[3], (TextView) bindings[5]);

        // Slots 0 and 1 were found by their binding tags; both tags are cleared once mapping is
        // done.
        this.topRelativeLayout.setTag(null);
        this.bottomRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the value 2 rather than 1; hasPendingBindings only checks zero against nonzero,
            // so either value works as the pending mark.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
