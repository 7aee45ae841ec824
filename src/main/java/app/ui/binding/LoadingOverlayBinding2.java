package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingOverlayBinding2 extends LoadingBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public final FrameLayout rootFrame;

    public LoadingOverlayBinding2(View root) {
        // The 10 covers slot 0 for the root plus slots 1 to 9 from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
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
        sViewsWithIds.put(2131362119, 1);
        sViewsWithIds.put(2131363306, 2);
        sViewsWithIds.put(2131363932, 3);
        sViewsWithIds.put(2131363303, 4);
        sViewsWithIds.put(2131363963, 5);
        sViewsWithIds.put(2131363755, 6);
        sViewsWithIds.put(2131363394, 7);
        sViewsWithIds.put(2131363933, 8);
        sViewsWithIds.put(2131363915, 9);
    }

    private LoadingOverlayBinding2(View root, Object[] bindingData) {
        // Slots 1, 4, 7, 6, 9 and 5 are passed in the superclass parameter order, each cast to the
        // type that parameter expects.
        super(null, root, (ConstraintLayout) bindingData[1],
                (ProgressBar) bindingData[4], (RelativeLayout) bindingData[7],
                (AppCompatTextView) bindingData[6], (TextView) bindingData[9],
                (AppCompatTextView) bindingData[5]);

        // Starting at -1 marks every flag dirty until invalidateAll sets 1.
        this.mDirtyFlags = -1;
        this.rootFrame = (FrameLayout) bindingData[0];
        // Clears the root's tag once mapping has read it; setRootTag then records this binding on
        // the root, and invalidateAll schedules the first pass.
        this.rootFrame.setTag(null);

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
