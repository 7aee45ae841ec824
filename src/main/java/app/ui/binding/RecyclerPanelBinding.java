/*
 * Binds a panel layout whose root is a FrameLayout and that exposes a RecyclerView from slot 2 and
 * the cancel and ok texts from slots 3 and 4. The root is kept in a field of its own here, because
 * RecyclerBindingBase has no slot for it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class RecyclerPanelBinding extends RecyclerBindingBase {

    // 뷰 ID → 바인딩 인덱스 매핑
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363783, 1);
        sViewsWithIds.put(2131363334, 2);
        sViewsWithIds.put(2131363755, 3);
        sViewsWithIds.put(2131363915, 4);
    }

    public long mDirtyFlags;

    public final FrameLayout frameLayout;

    public RecyclerPanelBinding(View view) {
        // Five slots, indices 0 to 4, for the root plus the four mapped IDs.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private RecyclerPanelBinding(View view, Object[] objects) {
        super(null, view, (RecyclerView) objects[2], (TextView) objects[3], (TextView) objects[4]);
        this.mDirtyFlags = -1L;
        // The FrameLayout field is final, so it has to be set in this constructor, before its tag
        // is reset.
        this.frameLayout = (FrameLayout) objects[0];
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pending pass; any nonzero value makes hasPendingBindings return true until
            // executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
