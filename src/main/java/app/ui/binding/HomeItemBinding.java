/*
 * Concrete data binding for a layout whose views are found through a 20-slot array. The static
 * table maps view ids to array slots, mapBindings walks the root once to fill the array, and the
 * private constructor casts chosen slots into the typed fields of InfoPanelBinding. The layout has
 * no binding variables or observed fields, so the flag methods only record whether a rebind is
 * pending and executeBindings just clears that flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeItemBinding extends InfoPanelBinding {
    /**
     * Values run from 1 to 19; slot 0 is not in the table because the library fills it with the
     * root layout, which it finds by its binding tag.
     */
    public static final SparseIntArray indexByViewId;
    /**
     * Starts at -1, all bits set, so the binding already counts as dirty before the constructor's
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // view id -> slot in the mapped bindings array
        indexByViewId = new SparseIntArray();
        indexByViewId.put(2131363593, 1);
        indexByViewId.put(2131362703, 2);
        indexByViewId.put(2131362912, 3);
        indexByViewId.put(2131362483, 4);
        indexByViewId.put(2131363796, 5);
        indexByViewId.put(2131362238, 6);
        indexByViewId.put(2131362911, 7);
        indexByViewId.put(2131362536, 8);
        indexByViewId.put(2131363790, 9);
        indexByViewId.put(2131362236, 10);
        indexByViewId.put(2131362910, 11);
        indexByViewId.put(2131362475, 12);
        indexByViewId.put(2131363782, 13);
        indexByViewId.put(2131362235, 14);
        indexByViewId.put(2131362878, 15);
        indexByViewId.put(2131362481, 16);
        indexByViewId.put(2131363794, 17);
        indexByViewId.put(2131362237, 18);
        indexByViewId.put(2131364042, 19);
    }

    public HomeItemBinding(View root) {
        // 20 is the array size: slot 0 plus the 19 table entries, so every slot value in the table
        // must stay below 20.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, indexByViewId));
    }

    private HomeItemBinding(View root, Object[] bindings) {
        // Slots are handed over in the superclass's parameter order, not slot order: slot 14 goes
        // first and slot 19 last. Each cast must match the view class at that id, or construction
        // fails with ClassCastException.
        super(null, root, (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[15], (LinearLayoutCompat) bindings[11],
                (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[5], (LinearLayoutCompat) bindings[19]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's binding tag was cleared just above, once mapBindings no longer needed it;
        // setRootTag then stores this binding on the root so the library can return it for that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables or fields whose changes need
            // separate bits.
            this.dirtyFlags = 1;
        }
        // Called outside the lock; requestRebind schedules executeBindings for later rather than
        // running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no binding expressions to evaluate, so no view is
            // touched.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and the value is not stored, so callers never
        // get false from this binding.
        return true;
    }
}
