/*
 * Builds the concrete floating-panel binding: mapBindings fills a 23-slot array from the view
 * tree, placing each view whose id is a key of VIEWS_WITH_IDS in the mapped slot, and the private
 * constructor casts eighteen slots into the FloatingPanelBinding fields. It then clears the slot-0
 * tag, tags the root with this binding and calls invalidateAll. A single flag then marks pending
 * work until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;

public final class HeaderPanelBinding extends FloatingPanelBinding {
    /**
     * Maps view ids to slots 1 through 22; slot 0 holds the root ConstraintLayout whose tag the
     * private constructor clears.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(2131362130, 1);
        sparseIntArray.put(2131362703, 2);
        sparseIntArray.put(2131363950, 3);
        sparseIntArray.put(2131363956, 4);
        sparseIntArray.put(2131362833, 5);
        sparseIntArray.put(2131363912, 6);
        sparseIntArray.put(2131363094, 7);
        sparseIntArray.put(2131362744, 8);
        sparseIntArray.put(2131363916, 9);
        sparseIntArray.put(2131362745, 10);
        // Example: this id's view goes to bindings[11], which becomes headerLayout after a cast to
        // ConstraintLayout.
        sparseIntArray.put(2131362128, 11);
        sparseIntArray.put(2131363960, 12);
        sparseIntArray.put(2131362834, 13);
        sparseIntArray.put(2131363921, 14);
        sparseIntArray.put(2131363095, 15);
        sparseIntArray.put(2131362777, 16);
        sparseIntArray.put(2131363917, 17);
        sparseIntArray.put(2131362746, 18);
        sparseIntArray.put(2131362129, 19);
        sparseIntArray.put(2131363888, 20);
        sparseIntArray.put(2131362835, 21);
        sparseIntArray.put(2131363936, 22);
    }

    public HeaderPanelBinding(View root) {
        // 23 is one more than the highest slot in the table, 22.
        this(root, mapBindings(null, root, 23, null, VIEWS_WITH_IDS));
    }

    private HeaderPanelBinding(View root, Object[] bindings) {
        // Slot 4 is cast to a plain TextView for plainText; every cast must match the real view
        // class in its slot or a ClassCastException is thrown.
        super(null, root, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[19], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[16], (LottieAnimationView) bindings[5], (LottieAnimationView) bindings[13], (LottieAnimationView) bindings[21], (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[15], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[14], (TextView) bindings[4], (AppCompatTextView) bindings[12]);
        // All bits set, then overwritten with 1 by invalidateAll before the constructor returns.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
