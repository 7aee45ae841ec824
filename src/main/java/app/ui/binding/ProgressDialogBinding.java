/*
 * Concrete binding for a layout with a root ConstraintLayout, a linear progress indicator and a
 * status text, all handed to ProgressRowBinding. It binds no variables, so its dirty flag only
 * tracks whether a rebind was requested, and executeBindings clears it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressDialogBinding extends ProgressRowBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Defaults to 0, and the constructor does not invalidate, so no pass is pending after
     * construction; after invalidateAll it is 1, and hasPendingBindings returns true until
     * executeBindings sets it back to 0.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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

    public ProgressDialogBinding(Object bindingComponent, View view, ConstraintLayout root, LinearProgressIndicator rcvProgressDialog, AppCompatTextView tvStateProgress) {
        super(bindingComponent, view, root, rcvProgressDialog, tvStateProgress);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set while storing nothing.
        return true;
    }
}
