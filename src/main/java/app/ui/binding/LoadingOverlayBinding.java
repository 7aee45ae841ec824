/*
 * Binds a loading overlay by walking the inflated view tree once, filing each view with a known id
 * into a slot array, and passing the typed slots up to the abstract loading binding. It adds a
 * FrameLayout root field and a single dirty flag. invalidateAll marks the flag and asks for a
 * rebind; executeBindings only clears it, since no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingOverlayBinding extends LoadingBinding {
    /**
     * Maps view ids to slots 1 to 8; slot 0 is the root, which is why nine slots are requested.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;
    public final FrameLayout container2;

    public LoadingOverlayBinding(View view) {
        this(view, mapBindings(null, view, 9, null, viewIdMap));
    }

    private LoadingOverlayBinding(View view, Object[] bindings) {
        super(null, view,
                (ConstraintLayout) bindings[1],
                (ProgressBar) bindings[3],
                (RelativeLayout) bindings[6],
                (AppCompatTextView) bindings[5],
                (TextView) bindings[8],
                (AppCompatTextView) bindings[4]
        );
        // Starts at -1 so the binding counts as pending until the first executeBindings;
        // invalidateAll below then sets it to 1.
        this.mDirtyFlags = -1L;
        // Cast only to check the types of views that no field keeps.
        AppCompatTextView.class.cast(bindings[2]);
        // Class.cast passes null through, so a missing view here does not throw; only a view of
        // the wrong type does.
        AppCompatTextView.class.cast(bindings[7]);
        this.container2 = (FrameLayout) bindings[0];
        // Clears the root's tag now that mapBindings has mapped it.
        this.container2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362119, 1);
        sparseIntArray.put(2131363932, 2);
        sparseIntArray.put(2131363303, 3);
        sparseIntArray.put(2131363963, 4);
        sparseIntArray.put(2131363755, 5);
        sparseIntArray.put(2131363394, 6);
        sparseIntArray.put(2131363933, 7);
        sparseIntArray.put(2131363915, 8);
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
