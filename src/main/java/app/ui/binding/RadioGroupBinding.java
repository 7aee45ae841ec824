/*
 * Binds a layout made of a radio group with seven buttons and two text views inside a FrameLayout
 * root. The constructor maps the layout into an 11-slot array and passes the buttons, group and
 * texts to the base class. It keeps the root in rootLayout, clears its tag, tags the root with
 * this binding and schedules one rebind. There are no variables or listeners, so executeBindings
 * only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;


@SuppressWarnings("unused")
public final class RadioGroupBinding extends RadioGroupBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here run from 1 to 10. Slot 0 is the root, hence the array size of 11
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363364, 1);
        sViewsWithIds.put(2131363356, 2);
        sViewsWithIds.put(2131363351, 3);
        sViewsWithIds.put(2131363350, 4);
        sViewsWithIds.put(2131363349, 5);
        sViewsWithIds.put(2131363347, 6);
        sViewsWithIds.put(2131363345, 7);
        sViewsWithIds.put(2131363344, 8);
        sViewsWithIds.put(2131363868, 9);
        sViewsWithIds.put(2131363915, 10);
    }
    @NonNull
    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public RadioGroupBinding(View root) {
        this(null, root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private RadioGroupBinding(Object bindingComponent, View root, Object[] bindings) {
        // Buttons are passed from slot 8 down to slot 2, so the base class's first button
        // parameter gets slot 8. The group is slot 1 and the texts are slots 9 and 10.
        super(bindingComponent, root
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[2]
                , (RadioGroup) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.dirtyFlags = -1;
        // Assigned after super returns, because no field of this class can be set before the
        // superclass constructor runs.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; this class uses 1.
            this.dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
