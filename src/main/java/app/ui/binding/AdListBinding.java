/*
 * Builds an AdListBaseBinding from an already inflated root by letting mapBindings fill a 24-slot
 * array, then casting each slot into the base constructor. Slots 0 and 1 have no id in the table,
 * so mapBindings places them from their tags. The constructor then clears those tags, stores the
 * binding on the root and marks everything pending. No variables or observable fields are bound,
 * so a rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import app.billing.IncludedLayouts;
import androidx.databinding.ViewDataBinding;

public final class AdListBinding extends AdListBaseBinding {

    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports pending work even before invalidateAll runs; any
     * nonzero value means pending.
     */
    public long dirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewIdToIndex.put(2131363281, 2);
        sViewIdToIndex.put(2131363338, 3);
        sViewIdToIndex.put(2131362123, 4);
        sViewIdToIndex.put(2131362732, 5);
        sViewIdToIndex.put(2131363909, 6);
        sViewIdToIndex.put(2131363088, 7);
        sViewIdToIndex.put(2131363303, 8);
        sViewIdToIndex.put(2131363263, 9);
        sViewIdToIndex.put(2131363332, 10);
        sViewIdToIndex.put(2131363099, 11);
        sViewIdToIndex.put(2131362703, 12);
        sViewIdToIndex.put(2131362952, 13);
        sViewIdToIndex.put(2131362527, 14);
        sViewIdToIndex.put(2131363903, 15);
        sViewIdToIndex.put(2131362537, 16);
        sViewIdToIndex.put(2131363905, 17);
        sViewIdToIndex.put(2131362842, 18);
        sViewIdToIndex.put(2131361992, 19);
        sViewIdToIndex.put(2131362936, 20);
        sViewIdToIndex.put(2131361885, 21);
        sViewIdToIndex.put(2131362923, 22);
        sViewIdToIndex.put(2131362843, 23);
    }

    public AdListBinding(View root) {
        // 24 slots cover the 22 table ids (indices 2 to 23) plus slots 0 and 1. Delegating through
        // this(...) lets the array be built before super, which Java requires to be the first
        // call.
        this(root, mapBindings(null, root, 24, null, sViewIdToIndex));
    }

    private AdListBinding(View root, Object[] bindings) {
        // Slot 2 is not cast but wrapped with IncludedLayouts.bind when present; if that slot is
        // empty, sectionView is null. A view of the wrong type in any other slot fails here with
        // ClassCastException.
        super(null,
                root,
                (ViewAdsCrossBanner) bindings[21],
                (ConstraintLayout) bindings[4],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[5],
                (RelativeLayout) bindings[18],
                (LinearLayoutCompat) bindings[22],
                (LinearLayoutCompat) bindings[23],
                (RelativeLayout) bindings[20],
                (ConstraintLayout) bindings[13],
                (LinearLayout) bindings[7],
                (View) bindings[11],
                (View) bindings[9],
                bindings[2] != null ? app.billing.IncludedLayouts.bind((View) bindings[2]) : null,
                (RecyclerView) bindings[10],
                (RecyclerView) bindings[3],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[17]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, whose executeBindings call brings it back to
        // 0: -1, then 1, then 0.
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
