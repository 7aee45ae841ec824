/*
 * Binds a settings layout of 57 mapped slots onto the purchase banner base binding. The
 * constructor walks the view tree once through mapBindings and passes 26 typed slots to the base
 * constructor. It type-checks the other 31 without storing them, so every slot from 0 to 56 is
 * checked exactly once. After clearing a base view's tag and tagging the root with this binding,
 * it marks itself dirty. The later rebind only clears the flag, since the class binds no variables
 * and observes no fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class SettingsBinding2 extends PurchaseBannerBinding {
    /**
     * Maps 56 view ids to slots 1 to 56; slot 0 is the root, hence 57 slots in the mapBindings
     * call.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Non-zero means a rebind is pending. It moves from -1 in the constructor to 1 in
     * invalidateAll and to 0 in executeBindings.
     */
    public long mDirtyFlags;

    public SettingsBinding2(View rootView) {
        // The constructor reads index 56, so the array must have at least 57 slots; the count has
        // to grow if viewIdMap gains a higher slot.
        this(rootView, mapBindings(null, rootView, 57, null, viewIdMap));
    }

    private SettingsBinding2(View rootView, Object[] bindings) {
        // Slot 0, the root, is passed tenth. The base parameter order is not slot order, so each
        // index must stay matched to its parameter position when the layout changes. Two swapped
        // slots of the same type would pass the wrong view without any exception.
        super(null, rootView,
                (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[41],
                (LinearLayoutCompat) bindings[52],
                (CardView) bindings[49],
                (Group) bindings[55],
                (View) bindings[24],
                (View) bindings[27],
                (View) bindings[30],
                (AppCompatImageView) bindings[56],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[31],
                (LinearLayout) bindings[45],
                (SwitchCompat) bindings[32],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[50],
                (AppCompatTextView) bindings[36],
                (AppCompatTextView) bindings[47],
                (AppCompatTextView) bindings[48],
                (AppCompatTextView) bindings[35],
                (AppCompatTextView) bindings[42],
                (AppCompatTextView) bindings[46],
                (AppCompatTextView) bindings[40],
                (AppCompatTextView) bindings[37],
                (AppCompatTextView) bindings[43],
                (AppCompatTextView) bindings[44],
                (View) bindings[51]);
        // -1 makes hasPendingBindings true from construction until the first executeBindings.
        this.mDirtyFlags = -1L;
        // Cast only to check the types of views that no field keeps.
        AppCompatTextView.class.cast(bindings[22]);
        AppCompatImageView.class.cast(bindings[1]);
        CardView.class.cast(bindings[5]);
        AppCompatTextView.class.cast(bindings[25]);
        AppCompatTextView.class.cast(bindings[19]);
        AppCompatTextView.class.cast(bindings[13]);
        AppCompatImageView.class.cast(bindings[12]);
        AppCompatImageView.class.cast(bindings[15]);
        AppCompatImageView.class.cast(bindings[18]);
        AppCompatImageView.class.cast(bindings[21]);
        AppCompatImageView.class.cast(bindings[53]);
        AppCompatImageView.class.cast(bindings[39]);
        AppCompatImageView.class.cast(bindings[2]);
        AppCompatImageView.class.cast(bindings[11]);
        AppCompatImageView.class.cast(bindings[14]);
        AppCompatImageView.class.cast(bindings[17]);
        AppCompatImageView.class.cast(bindings[20]);
        AppCompatImageView.class.cast(bindings[23]);
        AppCompatImageView.class.cast(bindings[26]);
        AppCompatImageView.class.cast(bindings[29]);
        ConstraintLayout.class.cast(bindings[4]);
        ConstraintLayout.class.cast(bindings[7]);
        AppCompatImageView.class.cast(bindings[6]);
        LinearLayoutCompat.class.cast(bindings[38]);
        AppCompatTextView.class.cast(bindings[10]);
        LinearLayout.class.cast(bindings[34]);
        AppCompatTextView.class.cast(bindings[16]);
        AppCompatTextView.class.cast(bindings[9]);
        AppCompatTextView.class.cast(bindings[8]);
        AppCompatTextView.class.cast(bindings[54]);
        AppCompatTextView.class.cast(bindings[28]);
        // planLayout is a field of the base binding; its tag is cleared once the tree has been
        // mapped.
        this.planLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(rootView);
        // Sets the dirty flag and requests a rebind; the flag is cleared only once executeBindings
        // runs.
        invalidateAll();
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind arranges for executeBindings to run rather than running it here, so the
        // flag stays at 1 until then.
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is written, because the layout has no bound
            // variables.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131361960, 1);
        sparseIntArray.put(2131362705, 2);
        sparseIntArray.put(2131363615, 3);
        sparseIntArray.put(2131362851, 4);
        sparseIntArray.put(2131361964, 5);
        sparseIntArray.put(2131363114, 6);
        sparseIntArray.put(2131363042, 7);
        sparseIntArray.put(2131363925, 8);
        sparseIntArray.put(2131363893, 9);
        sparseIntArray.put(2131363520, 10);
        sparseIntArray.put(2131362798, 11);
        sparseIntArray.put(2131362468, 12);
        sparseIntArray.put(2131362443, 13);
        sparseIntArray.put(2131362799, 14);
        sparseIntArray.put(2131362469, 15);
        sparseIntArray.put(2131363648, 16);
        sparseIntArray.put(2131362800, 17);
        sparseIntArray.put(2131362470, 18);
        sparseIntArray.put(2131362357, 19);
        sparseIntArray.put(2131362801, 20);
        sparseIntArray.put(2131362471, 21);
        sparseIntArray.put(2131361876, 22);
        sparseIntArray.put(2131362802, 23);
        sparseIntArray.put(2131362472, 24);
        sparseIntArray.put(2131362353, 25);
        sparseIntArray.put(2131362803, 26);
        sparseIntArray.put(2131362473, 27);
        sparseIntArray.put(2131364036, 28);
        sparseIntArray.put(2131362804, 29);
        sparseIntArray.put(2131362474, 30);
        sparseIntArray.put(2131362860, 31);
        sparseIntArray.put(2131363558, 32);
        sparseIntArray.put(2131362017, 33);
        sparseIntArray.put(2131363541, 34);
        sparseIntArray.put(2131363809, 35);
        sparseIntArray.put(2131363879, 36);
        sparseIntArray.put(2131363952, 37);
        sparseIntArray.put(2131363410, 38);
        sparseIntArray.put(2131362503, 39);
        sparseIntArray.put(2131363827, 40);
        sparseIntArray.put(2131362018, 41);
        sparseIntArray.put(2131363810, 42);
        sparseIntArray.put(2131363953, 43);
        sparseIntArray.put(2131363840, 44);
        sparseIntArray.put(2131362913, 45);
        sparseIntArray.put(2131363811, 46);
        sparseIntArray.put(2131363880, 47);
        sparseIntArray.put(2131363924, 48);
        sparseIntArray.put(2131362090, 49);
        sparseIntArray.put(2131363867, 50);
        sparseIntArray.put(2131363992, 51);
        sparseIntArray.put(2131362020, 52);
        sparseIntArray.put(2131362547, 53);
        sparseIntArray.put(2131363819, 54);
        sparseIntArray.put(2131362426, 55);
        sparseIntArray.put(2131362703, 56);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, and a change report never leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id, but nothing is stored.
        return true;
    }
}
