package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Its only state is one dirty flag. z() clears it and updates no view.
 */
public final class ProgressDialogBinding extends ProgressDataBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at 0, and the constructor never calls D(). C() therefore returns false until D()
     * runs.
     */
    public long dirtyFlags;

    @Override
    public boolean C() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void D() {
        synchronized(this) {
            // Set under the lock before G() is called, so C() already sees it as nonzero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void z() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // View id -> index in the mapped views array.
    static {
        viewIndexes.put(2131361936, 1);
        viewIndexes.put(2131362627, 2);
        viewIndexes.put(2131362165, 3);
        viewIndexes.put(2131363785, 4);
        viewIndexes.put(2131363443, 5);
        viewIndexes.put(2131363779, 6);
        viewIndexes.put(2131362721, 7);
    }

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout root, LinearProgressIndicator rcvProgressDialog, AppCompatTextView tvStateProgress) {
        super(bindingComponent, view, root, rcvProgressDialog, tvStateProgress);
    }
}
