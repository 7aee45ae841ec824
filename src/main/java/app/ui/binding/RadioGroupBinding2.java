/*
 * Binds a layout with a radio group of three buttons and two text views inside a FrameLayout root.
 * mapBindings fills a 7-slot array, with slots 1 to 6 placed by the ids in VIEW_IDS and slot 0
 * found by the root's tag. The constructor passes slots 1 to 6 to RadioGroupBindingBase2 and keeps
 * the root here as layout, and executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public final class RadioGroupBinding2 extends RadioGroupBindingBase2 {

    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1;

    @NonNull
    public final FrameLayout layout;

    public RadioGroupBinding2(@NonNull View rootView) {
        // 7 is the slot count: six ids in VIEW_IDS plus slot 0 for the root.
        this(rootView, mapBindings(null, rootView, 7, null, VIEW_IDS));
    }

    private RadioGroupBinding2(@NonNull View rootView, @Nullable Object[] data) {
        // Position decides which field each button fills, not slot number: slot 2 becomes
        // firstRadio, slot 4 secondRadio and slot 3 thirdRadio.
        super(null, rootView, (RadioButton) data[2], (RadioButton) data[4], (RadioButton) data[3], (RadioGroup) data[1], (TextView) data[5], (TextView) data[6]);
        FrameLayout frameLayout = (FrameLayout) data[0];
        this.layout = frameLayout;
        // Clears the root's tag that mapBindings used to find slot 0.
        frameLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363365, 1);
        VIEW_IDS.put(2131363356, 2);
        VIEW_IDS.put(2131363361, 3);
        VIEW_IDS.put(2131363359, 4);
        VIEW_IDS.put(2131363868, 5);
        VIEW_IDS.put(2131363915, 6);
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
