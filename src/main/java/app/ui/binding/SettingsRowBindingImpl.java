/*
 * Builds a SettingsDetailBinding by walking an inflated view tree once and picking typed views out
 * of the result by slot. The public constructor calls ViewDataBinding.mapBindings with the id
 * table below, which fills a 54-slot array. The private constructor then casts selected slots to
 * the superclass's arguments. Construction marks everything dirty, clears the tag on itemLayout1,
 * tags the root with this binding and calls invalidateAll, and later rebinds only reset
 * mDirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class SettingsRowBindingImpl extends SettingsDetailBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps fifty-three view ids to slots 1 to 53; adding slot 0 for the root gives the 54
        // passed to mapBindings, and any index added here must stay below that count.
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        array.put(2131363615, 1);
        sViewsWithIds.put(2131362703, 2);
        sViewsWithIds.put(2131362851, 3);
        sViewsWithIds.put(2131363114, 4);
        sViewsWithIds.put(2131363042, 5);
        sViewsWithIds.put(2131363925, 6);
        sViewsWithIds.put(2131363893, 7);
        sViewsWithIds.put(2131363520, 8);
        sViewsWithIds.put(2131362798, 9);
        sViewsWithIds.put(2131362468, 10);
        sViewsWithIds.put(2131362443, 11);
        sViewsWithIds.put(2131362799, 12);
        sViewsWithIds.put(2131362469, 13);
        sViewsWithIds.put(2131363648, 14);
        sViewsWithIds.put(2131362800, 15);
        sViewsWithIds.put(2131362470, 16);
        sViewsWithIds.put(2131362357, 17);
        sViewsWithIds.put(2131362801, 18);
        sViewsWithIds.put(2131362471, 19);
        sViewsWithIds.put(2131361876, 20);
        sViewsWithIds.put(2131362802, 21);
        sViewsWithIds.put(2131362472, 22);
        sViewsWithIds.put(2131362353, 23);
        sViewsWithIds.put(2131362803, 24);
        sViewsWithIds.put(2131362473, 25);
        sViewsWithIds.put(2131364036, 26);
        sViewsWithIds.put(2131362804, 27);
        sViewsWithIds.put(2131362474, 28);
        sViewsWithIds.put(2131362860, 29);
        sViewsWithIds.put(2131363558, 30);
        sViewsWithIds.put(2131362017, 31);
        sViewsWithIds.put(2131363541, 32);
        sViewsWithIds.put(2131363809, 33);
        sViewsWithIds.put(2131363879, 34);
        sViewsWithIds.put(2131363952, 35);
        sViewsWithIds.put(2131363410, 36);
        sViewsWithIds.put(2131362503, 37);
        sViewsWithIds.put(2131363827, 38);
        sViewsWithIds.put(2131362018, 39);
        sViewsWithIds.put(2131363810, 40);
        sViewsWithIds.put(2131363953, 41);
        sViewsWithIds.put(2131363840, 42);
        sViewsWithIds.put(2131362913, 43);
        sViewsWithIds.put(2131363811, 44);
        sViewsWithIds.put(2131363880, 45);
        sViewsWithIds.put(2131363924, 46);
        sViewsWithIds.put(2131362090, 47);
        sViewsWithIds.put(2131363867, 48);
        sViewsWithIds.put(2131363992, 49);
        sViewsWithIds.put(2131362020, 50);
        sViewsWithIds.put(2131362547, 51);
        sViewsWithIds.put(2131363819, 52);
        sViewsWithIds.put(2131362426, 53);
    }

    public SettingsRowBindingImpl(@NonNull final View rootView) {
        // The array is built inside the argument of this(...) because Java allows no statement
        // before that call, so it cannot first be held in a local. The null includes argument
        // means no included layouts are mapped.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 54, null, sViewsWithIds));
    }

    // The views are looked up once and then handed on to the superclass constructor.
    private SettingsRowBindingImpl(final View rootView, final Object[] views) {
        // Each slot is cast to its parameter's type, for example views[47] to CardView and
        // views[0], the root slot, to ConstraintLayout. A view of any other type throws
        // ClassCastException, and a slot that no view filled is passed on as null.
        super(null, rootView,
                (ConstraintLayout) views[31],
                (ConstraintLayout) views[39],
                (LinearLayoutCompat) views[50],
                (CardView) views[47],
                (Group) views[53],
                (View) views[22],
                (View) views[25],
                (View) views[28],
                (AppCompatImageView) views[2],
                (ConstraintLayout) views[0],
                (ConstraintLayout) views[3],
                (ConstraintLayout) views[29],
                (LinearLayout) views[43],
                (SwitchCompat) views[30],
                (AppCompatTextView) views[1],
                (AppCompatTextView) views[48],
                (AppCompatTextView) views[34],
                (AppCompatTextView) views[45],
                (AppCompatTextView) views[46],
                (AppCompatTextView) views[33],
                (AppCompatTextView) views[40],
                (AppCompatTextView) views[44],
                (AppCompatTextView) views[38],
                (AppCompatTextView) views[35],
                (AppCompatTextView) views[41],
                (AppCompatTextView) views[42],
                (View) views[49]);

        // -1 sets every bit, so hasPendingBindings returns true from here until executeBindings
        // runs.
        this.mDirtyFlags = -1L;

        this.itemLayout1.setTag(null);

        // Tags rootView with this binding, which lets DataBindingUtil.getBinding return it for
        // that view.
        this.setRootTag(rootView);
        // Replaces the -1 with 1 and schedules a rebind, and the executeBindings that follows
        // resets the flag to 0.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock its writers take, so a value written on another thread is
            // seen here.
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value, so nothing becomes dirty.
        return true;
    }
}
