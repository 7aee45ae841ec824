/*
 * Binds a layout by mapping its views into a twelve-slot array, then keeps only a dirty flag
 * because it has no variables or expressions to apply. Construction maps the views, clears the
 * root's tag, records this binding on the root and schedules one rebind. executeBindings then just
 * resets the flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PreferenceGroupBinding extends BaseBinding {
    /**
     * Shared by every instance and filled once in the static block, before any constructor can
     * read it.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 but is overwritten with 2 by invalidateAll at the end of the constructor; any
     * nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings array
    static {
        // Index 0 is not listed because mapBindings stores the root view there, which is why the
        // array needs 12 slots for 11 ids.
        viewIdMap.put(2131363835, 1);
        viewIdMap.put(2131362228, 2);
        viewIdMap.put(2131363063, 3);
        viewIdMap.put(2131363832, 4);
        viewIdMap.put(2131362623, 5);
        viewIdMap.put(2131362662, 6);
        viewIdMap.put(2131363061, 7);
        viewIdMap.put(2131362236, 8);
        viewIdMap.put(2131362624, 9);
        viewIdMap.put(2131362664, 10);
        viewIdMap.put(2131363747, 11);
    }

    public PreferenceGroupBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, viewIdMap));
    }

    private PreferenceGroupBinding(View root, Object[] objects) {
        super(null, root, 0);
        AppCompatTextView heightView = (AppCompatTextView) objects[2];
        AppCompatTextView circle = (AppCompatTextView) objects[5];
        AppCompatTextView triangle = (AppCompatTextView) objects[9];
        AppCompatImageView square = (AppCompatImageView) objects[6];
        AppCompatImageView frame = (AppCompatImageView) objects[10];
        AppCompatTextView widthView = (AppCompatTextView) objects[11];
        AppCompatTextView textView = (AppCompatTextView) objects[4];
        LinearLayoutCompat centerX = (LinearLayoutCompat) objects[3];
        LinearLayoutCompat centerY = (LinearLayoutCompat) objects[7];
        AppCompatTextView matrix = (AppCompatTextView) objects[1];
        AppCompatTextView transform = (AppCompatTextView) objects[8];
        ConstraintLayout visibilityView = (ConstraintLayout) objects[0];
        // Clears the tag left on the root layout by view mapping before setRootTag stores this
        // binding on root.
        visibilityView.setTag(null);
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
            // The flag is written under the same lock that hasPendingBindings and executeBindings
            // use, so reads and writes of the flag never interleave.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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
