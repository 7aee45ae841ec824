/*
 * Binds a settings layout of radio options from its root. mapBindings fills a 23-slot array from
 * the 22 table ids plus slot 0. The constructor casts slots into the SettingsPanelBinding4
 * constructor: eight radio buttons, their radio group, image views, layouts and text views. Slot 0
 * becomes this class's own FrameLayout field. No variables are bound, so a rebind only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

public final class RadioOptionsBinding2 extends SettingsPanelBinding4 {

    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1 so the binding reports pending work from the moment it exists.
     */
    public long dirtyFlags = -1L;

    /**
     * Set only in the private constructor, from slot 0, after super returns.
     */
    public final FrameLayout rootLayout;

    // View id -> index in the bindings array
    static {
        sViewIdToIndex.put(2131363322, 1);
        sViewIdToIndex.put(2131363982, 2);
        sViewIdToIndex.put(2131363983, 3);
        sViewIdToIndex.put(2131363984, 4);
        sViewIdToIndex.put(2131363064, 5);
        sViewIdToIndex.put(2131362542, 6);
        sViewIdToIndex.put(2131363087, 7);
        sViewIdToIndex.put(2131362541, 8);
        sViewIdToIndex.put(2131363086, 9);
        sViewIdToIndex.put(2131362543, 10);
        sViewIdToIndex.put(2131363366, 11);
        sViewIdToIndex.put(2131363346, 12);
        sViewIdToIndex.put(2131363343, 13);
        sViewIdToIndex.put(2131363342, 14);
        sViewIdToIndex.put(2131363352, 15);
        sViewIdToIndex.put(2131363355, 16);
        sViewIdToIndex.put(2131363354, 17);
        sViewIdToIndex.put(2131363353, 18);
        sViewIdToIndex.put(2131363348, 19);
        sViewIdToIndex.put(2131363357, 20);
        sViewIdToIndex.put(2131363868, 21);
        sViewIdToIndex.put(2131363915, 22);
    }

    public RadioOptionsBinding2(View root) {
        // 23 slots: the 22 table ids at slots 1 to 22 plus slot 0. Going through this(...) lets
        // mapBindings run before super, which must come first.
        this(root, mapBindings(null, root, 23, null, sViewIdToIndex));
    }

    private RadioOptionsBinding2(View root, Object[] bindings) {
        // Slots are passed in the order the superclass parameters expect, not in slot order;
        // swapping two slots of the same type still compiles but binds the wrong view, and a wrong
        // type fails with ClassCastException.
        super(
                null,
                root,
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[6],
                (LinearLayoutCompat) bindings[7],
                (LinearLayoutCompat) bindings[5],
                (LinearLayoutCompat) bindings[9],
                (RadioButton) bindings[14],
                (RadioButton) bindings[13],
                (RadioButton) bindings[12],
                (RadioButton) bindings[19],
                (RadioButton) bindings[15],
                (RadioButton) bindings[18],
                (RadioButton) bindings[17],
                (RadioButton) bindings[16],
                (RadioGroup) bindings[11],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        rootLayout = (FrameLayout) bindings[0];
        // Tag clearing, root tagging and invalidateAll run in the same order as in the other
        // bindings: the flag goes from -1 to 1, then to 0 after the rebind.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
