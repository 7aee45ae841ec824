/*
 * Binds a small layout with a ConstraintLayout root, a LinearLayoutCompat and two text views,
 * using a single dirty flag. Construction maps the views, clears the root's tag and schedules a
 * rebind. That rebind's executeBindings only resets the flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarPanelBinding extends BaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings array
    static {
        // Three ids fill slots 1 to 3 and slot 0 takes the root, hence the 4-slot array in the
        // constructor.
        viewIdMap.put(2131363835, 1);
        viewIdMap.put(2131363061, 2);
        viewIdMap.put(2131363747, 3);
    }

    public ToolbarPanelBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdMap));
    }

    private ToolbarPanelBinding(View root, Object[] objects) {
        super(null, root, 0);
        // Each cast throws ClassCastException if the layout's view in that slot is of another
        // type.
        LinearLayoutCompat leftArrow = (LinearLayoutCompat) objects[2];
        AppCompatTextView mainTitle = (AppCompatTextView) objects[3];
        AppCompatTextView rightCircle = (AppCompatTextView) objects[1];
        ConstraintLayout leftCircle = (ConstraintLayout) objects[0];
        leftCircle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There are no variables to apply, so a rebind only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0;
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
