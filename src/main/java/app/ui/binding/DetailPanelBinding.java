/*
 * Builds the concrete binding for the panel described by ControlPanelBinding. The public
 * constructor has ViewDataBinding.mapBindings walk the view tree into a 45-slot array, placing
 * each view whose id is a key of VIEWS_WITH_IDS in that key's slot; the private constructor casts
 * chosen slots and passes them up. It then clears the slot-0 tag, tags the root with this binding
 * and calls invalidateAll so a first rebind is scheduled. After that, a single flag tracks pending
 * work between invalidateAll and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public final class DetailPanelBinding extends ControlPanelBinding {
    /**
     * Maps view ids to array slots 1 through 44; slot 0 is absent because the private constructor
     * reads the root ConstraintLayout from it.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(2131362705, 1);
        sparseIntArray.put(2131362186, 2);
        sparseIntArray.put(2131363615, 3);
        sparseIntArray.put(2131362703, 4);
        sparseIntArray.put(2131363114, 5);
        sparseIntArray.put(2131363042, 6);
        sparseIntArray.put(2131363925, 7);
        sparseIntArray.put(2131363893, 8);
        sparseIntArray.put(2131363520, 9);
        sparseIntArray.put(2131362798, 10);
        sparseIntArray.put(2131362528, 11);
        sparseIntArray.put(2131363016, 12);
        sparseIntArray.put(2131362443, 13);
        sparseIntArray.put(2131362799, 14);
        sparseIntArray.put(2131362529, 15);
        sparseIntArray.put(2131363017, 16);
        sparseIntArray.put(2131363648, 17);
        sparseIntArray.put(2131362800, 18);
        sparseIntArray.put(2131362530, 19);
        sparseIntArray.put(2131363018, 20);
        sparseIntArray.put(2131362357, 21);
        sparseIntArray.put(2131362801, 22);
        sparseIntArray.put(2131362531, 23);
        sparseIntArray.put(2131363019, 24);
        sparseIntArray.put(2131361876, 25);
        sparseIntArray.put(2131362802, 26);
        sparseIntArray.put(2131362532, 27);
        sparseIntArray.put(2131363020, 28);
        sparseIntArray.put(2131362353, 29);
        sparseIntArray.put(2131362803, 30);
        sparseIntArray.put(2131362533, 31);
        sparseIntArray.put(2131363021, 32);
        sparseIntArray.put(2131364036, 33);
        sparseIntArray.put(2131362804, 34);
        sparseIntArray.put(2131362534, 35);
        sparseIntArray.put(2131363924, 36);
        sparseIntArray.put(2131363293, 37);
        sparseIntArray.put(2131362090, 38);
        sparseIntArray.put(2131363867, 39);
        sparseIntArray.put(2131363992, 40);
        // Example: the view with this id lands in bindings[41], which the private constructor
        // casts to LinearLayoutCompat and passes as containerLayout.
        sparseIntArray.put(2131362020, 41);
        sparseIntArray.put(2131362547, 42);
        sparseIntArray.put(2131363819, 43);
        sparseIntArray.put(2131362426, 44);
    }

    public DetailPanelBinding(View root) {
        // 45 slots cover the highest index in the table, 44, plus slot 0.
        this(root, mapBindings(null, root, 45, null, VIEWS_WITH_IDS));
    }

    private DetailPanelBinding(View root, Object[] bindings) {
        // Each cast must match the class of the view mapBindings put in that slot, or construction
        // fails with a ClassCastException.
        super(null, root, (LinearLayoutCompat) bindings[41], (CardView) bindings[38], (View) bindings[2], (Group) bindings[44], (View) bindings[27], (View) bindings[31], (View) bindings[35], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[12], (View) bindings[16], (View) bindings[20], (View) bindings[24], (View) bindings[28], (View) bindings[32], (ProgressBar) bindings[37], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[39], (AppCompatTextView) bindings[36], (View) bindings[40]);
        // Every bit is set first; invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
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
