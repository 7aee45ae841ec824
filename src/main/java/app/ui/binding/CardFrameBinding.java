/*
 * Wraps an inflated card layout: the static table routes three view ids into slots of the array
 * that mapBindings builds, the constructor keeps the FrameLayout in slot 0 as rootLayout, and
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings, is all that hasPendingBindings
 * reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public final class CardFrameBinding extends BaseBinding {
    public static final SparseIntArray sViewIndexes;
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIndexes = sparseIntArray;
        // The view with id 2131362200 goes to objArr[1], which the constructor casts to CardView.
        sparseIntArray.put(2131362200, 1);
        sparseIntArray.put(2131362817, 2);
        sparseIntArray.put(2131362818, 3);
    }

    public CardFrameBinding(View view) {
        // 4 slots: three from sViewIndexes plus slot 0, which the table leaves out and the
        // constructor reads as the root.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewIndexes));
    }

    private CardFrameBinding(View view, Object[] objArr) {
        super(null, view, 0);
        CardView card = (CardView) objArr[1];
        AppCompatImageView image2 = (AppCompatImageView) objArr[2];
        AppCompatImageView image3 = (AppCompatImageView) objArr[3];
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 from invalidateAll count as pending; only
            // executeBindings gives 0.
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
