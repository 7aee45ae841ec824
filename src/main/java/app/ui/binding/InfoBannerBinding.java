/*
 * Binds a banner layout whose single exposed view is the label text from slot 3, with the root
 * ConstraintLayout taken from slot 0. It holds no bound data, so each binding pass only resets the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class InfoBannerBinding extends TextItemBindingBase {

    // 뷰 ID → 바인딩 인덱스 매핑
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363835, 1);
        sViewsWithIds.put(2131363061, 2);
        sViewsWithIds.put(2131363747, 3);
    }

    public long mDirtyFlags;

    public InfoBannerBinding(View view) {
        // Four slots, indices 0 to 3, which matches the highest mapped index of 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private InfoBannerBinding(View view, Object[] objects) {
        super(null, view, (AppCompatTextView) objects[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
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
            // Marks a pass as due; executeBindings sets the flag back to 0 without testing which
            // bits were set.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
