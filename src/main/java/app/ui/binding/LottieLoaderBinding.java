/*
 * Binds a loader layout by mapping seven view slots and handing slot 4 (title text), slot 6
 * (action row) and slot 5 (subtitle text) to ActionRowBindingBase. With no bound data, each run of
 * executeBindings only resets the dirty flag that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class LottieLoaderBinding extends ActionRowBindingBase {

    // 뷰 ID → 바인딩 인덱스 매핑
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // IDs map to slots 1 through 6; slot 0 is left for the root, which mapBindings locates
        // through its tag.
        sViewsWithIds.put(2131363815, 1);
        sViewsWithIds.put(2131361904, 2);
        sViewsWithIds.put(2131363710, 3);
        sViewsWithIds.put(2131362259, 4);
        sViewsWithIds.put(2131363668, 5);
        sViewsWithIds.put(2131363054, 6);
    }

    public long mDirtyFlags;

    public LottieLoaderBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private LottieLoaderBinding(View view, Object[] objects) {
        super(null, view, (AppCompatTextView) objects[4], (LinearLayoutCompat) objects[6], (AppCompatTextView) objects[5]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        // Starts the first binding pass; requestRebind schedules executeBindings rather than
        // running it at this point.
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
            mDirtyFlags = 2L;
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
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
