/*
 * Binds a layout that holds a radio group. The constructor maps the views into an eight-slot
 * array, passes seven of them to RadioGroupBinding3 and keeps the root FrameLayout itself. With no
 * variables or observed fields, executeBindings only clears dirtyFlags, so a rebind never changes
 * the views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class RadioOptionsBinding extends RadioGroupBinding3 {

    public static final SparseIntArray viewIdMap;

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Values 1 to 7 are array slots. Slot 0, the FrameLayout, has no key here.
        viewIdMap.put(2131363367, 1);
        viewIdMap.put(2131363360, 2);
        viewIdMap.put(2131363363, 3);
        viewIdMap.put(2131363358, 4);
        viewIdMap.put(2131363362, 5);
        viewIdMap.put(2131363868, 6);
        viewIdMap.put(2131363915, 7);
    }

    public RadioOptionsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIdMap));
    }

    // The views are looked up once and handed to the base constructor.
    private RadioOptionsBinding(View view, Object[] bindings) {
        super(null, view,
                (RadioButton) bindings[4],
                (RadioButton) bindings[2],
                (RadioButton) bindings[5],
                (RadioButton) bindings[3],
                (RadioGroup) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        // Set after super returns. The invalidateAll call just below then lowers it to 1 and
        // requests a rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id by returning true while storing nothing.
        return true;
    }
}
