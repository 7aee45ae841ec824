/*
 * Concrete data binding for a screen whose views are found through a 54-slot array. A static table
 * maps 53 view ids to slots 1 to 53, mapBindings fills the array from the root, and the private
 * constructor passes selected slots, cast to their widget types, to SettingsRowBinding2. There are
 * no binding variables or observed fields, so the flag methods only record whether a rebind is
 * pending.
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

public final class MainScreenBinding2 extends SettingsRowBinding2 {
    /**
     * Values run from 1 to 53 with no gaps; slot 0 is the root, which the library finds by its
     * binding tag and not through this table.
     */
    public static final SparseIntArray indexByViewId;
    /**
     * -1 marks the binding dirty from construction; invalidateAll in the constructor then narrows
     * it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // view id -> slot in the mapped bindings array
        indexByViewId = new SparseIntArray();
        indexByViewId.put(2131363615, 1);
        indexByViewId.put(2131362703, 2);
        indexByViewId.put(2131362851, 3);
        indexByViewId.put(2131363114, 4);
        indexByViewId.put(2131363042, 5);
        indexByViewId.put(2131363925, 6);
        indexByViewId.put(2131363893, 7);
        indexByViewId.put(2131363520, 8);
        indexByViewId.put(2131362798, 9);
        indexByViewId.put(2131362468, 10);
        indexByViewId.put(2131362443, 11);
        indexByViewId.put(2131362799, 12);
        indexByViewId.put(2131362469, 13);
        indexByViewId.put(2131363648, 14);
        indexByViewId.put(2131362800, 15);
        indexByViewId.put(2131362470, 16);
        indexByViewId.put(2131362357, 17);
        indexByViewId.put(2131362801, 18);
        indexByViewId.put(2131362471, 19);
        indexByViewId.put(2131361876, 20);
        indexByViewId.put(2131362802, 21);
        indexByViewId.put(2131362472, 22);
        indexByViewId.put(2131362353, 23);
        indexByViewId.put(2131362803, 24);
        indexByViewId.put(2131362473, 25);
        indexByViewId.put(2131364036, 26);
        indexByViewId.put(2131362804, 27);
        indexByViewId.put(2131362474, 28);
        indexByViewId.put(2131362860, 29);
        indexByViewId.put(2131363558, 30);
        indexByViewId.put(2131362017, 31);
        indexByViewId.put(2131363541, 32);
        indexByViewId.put(2131363809, 33);
        indexByViewId.put(2131363879, 34);
        indexByViewId.put(2131363952, 35);
        indexByViewId.put(2131363410, 36);
        indexByViewId.put(2131362503, 37);
        indexByViewId.put(2131363827, 38);
        indexByViewId.put(2131362018, 39);
        indexByViewId.put(2131363810, 40);
        indexByViewId.put(2131363953, 41);
        indexByViewId.put(2131363840, 42);
        indexByViewId.put(2131362913, 43);
        indexByViewId.put(2131363811, 44);
        indexByViewId.put(2131363880, 45);
        indexByViewId.put(2131363924, 46);
        indexByViewId.put(2131362090, 47);
        indexByViewId.put(2131363867, 48);
        indexByViewId.put(2131363992, 49);
        indexByViewId.put(2131362020, 50);
        indexByViewId.put(2131362547, 51);
        indexByViewId.put(2131363819, 52);
        indexByViewId.put(2131362426, 53);
    }

    public MainScreenBinding2(View root) {
        // 54 covers slot 0 plus the 53 table entries, so any new table entry needs a matching
        // larger array size.
        this(root, ViewDataBinding.mapBindings(null, root, 54, null, indexByViewId));
    }

    private MainScreenBinding2(View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: slot 31 comes first, the root in slot
        // 0 is the tenth argument, and slot 49 is the last. Each cast must match the view class at
        // that id, or construction fails with ClassCastException.
        super(null, root, ((ConstraintLayout) bindings[31]), ((ConstraintLayout) bindings[39]), ((LinearLayoutCompat) bindings[50]), ((CardView) bindings[47]), ((Group) bindings[53]), ((View) bindings[22]),
                ((View) bindings[25]), ((View) bindings[28]), ((AppCompatImageView) bindings[2]), ((ConstraintLayout) bindings[0]), ((ConstraintLayout) bindings[3]), ((ConstraintLayout) bindings[29]),
                ((LinearLayout) bindings[43]), ((SwitchCompat) bindings[30]), ((AppCompatTextView) bindings[1]), ((AppCompatTextView) bindings[48]), ((AppCompatTextView) bindings[34]), ((AppCompatTextView) bindings[45]), ((AppCompatTextView) bindings[46]),
                ((AppCompatTextView) bindings[33]), ((AppCompatTextView) bindings[40]), ((AppCompatTextView) bindings[44]), ((AppCompatTextView) bindings[38]), ((AppCompatTextView) bindings[35]), ((AppCompatTextView) bindings[41]), ((AppCompatTextView) bindings[42]),
                ((View) bindings[49]));

        // This can only run after super(), because rootLayout is assigned there.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Schedules the first bind pass; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since there is nothing else to track separately.
            this.dirtyFlags = 1;
        }
        // Runs outside the lock; requestRebind only schedules executeBindings and does not run it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the starting -1.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind pass, because this layout has no expressions to
            // evaluate.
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
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
