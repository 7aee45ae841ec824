/*
 * Binds a layout whose root is a ConstraintLayout: the public constructor has
 * ViewDataBinding.mapBindings fill a 14-slot array using the id table, and the private one hands
 * nine of those views to the AbstractSeekBarBinding superclass. The only binding state is
 * mDirtyFlags, read and written under the instance lock. Construction leaves it dirty,
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0 without
 * touching any view. No variables or observable fields are accepted.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerAdBinding extends AbstractSeekBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public BannerAdBinding(View root) {
        // Slot 0 receives the root and slots 1 to 13 come from sViewsWithIds, so the length 14
        // must stay one above the largest slot in the table.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Maps view ids to their slots in the bindings array
    static {
        sViewsWithIds.put(2131362160, 1);
        sViewsWithIds.put(2131362736, 2);
        sViewsWithIds.put(2131363901, 3);
        sViewsWithIds.put(2131362749, 4);
        sViewsWithIds.put(2131363944, 5);
        sViewsWithIds.put(2131363948, 6);
        sViewsWithIds.put(2131363308, 7);
        sViewsWithIds.put(2131363070, 8);
        sViewsWithIds.put(2131363076, 9);
        sViewsWithIds.put(2131363093, 10);
        sViewsWithIds.put(2131362936, 11);
        sViewsWithIds.put(2131362923, 12);
        sViewsWithIds.put(2131361885, 13);
    }

    private BannerAdBinding(View root, Object[] bindingData) {
        // Slots are read out of numeric order (1, 2, 4, 9, 10, 7, 3, 5, 6) to follow the
        // superclass parameter order, and each cast must match the view type in the layout or
        // construction throws ClassCastException.
        super(null, root, (View) bindingData[1], (AppCompatImageView) bindingData[2],
                (AppCompatImageView) bindingData[4], (LinearLayoutCompat) bindingData[9],
                (LinearLayoutCompat) bindingData[10], (AppCompatSeekBar) bindingData[7],
                (AppCompatTextView) bindingData[3], (AppCompatTextView) bindingData[5],
                (AppCompatTextView) bindingData[6]);

        // Starting at -1 sets every bit, so the binding counts as pending even before
        // invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindingData[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
