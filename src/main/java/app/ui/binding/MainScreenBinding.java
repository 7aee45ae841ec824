/*
 * Builds the main screen's binding from an inflated root. mapBindings walks the view tree and puts
 * each view whose id is in viewIdMap into its slot of a 47-entry array; the private constructor
 * then casts those slots into SettingsRowBinding's fields. After wiring, it clears the root
 * layout's tag, tags the root with this binding and marks everything dirty. No variables are
 * bound, and executeBindings only clears dirtyFlags.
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

public final class MainScreenBinding extends SettingsRowBinding {
    /**
     * Ids map to slots 1 to 46, which is why the array has 47 entries; slot 0 is cast to
     * ConstraintLayout and passed on as rootLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The -1 is replaced by 1 when the constructor ends with invalidateAll; either way, a new
     * binding reports a pending rebind.
     */
    public long dirtyFlags = -1L;

    // View ids and their slots in the bindings array
    static {
        viewIdMap.put(2131361960, 1);
        viewIdMap.put(2131362705, 2);
        viewIdMap.put(2131362186, 3);
        viewIdMap.put(2131363615, 4);
        viewIdMap.put(2131362703, 5);
        viewIdMap.put(2131362938, 6);
        viewIdMap.put(2131363114, 7);
        viewIdMap.put(2131363042, 8);
        viewIdMap.put(2131363925, 9);
        viewIdMap.put(2131363893, 10);
        viewIdMap.put(2131363520, 11);
        viewIdMap.put(2131362798, 12);
        viewIdMap.put(2131362528, 13);
        viewIdMap.put(2131363016, 14);
        viewIdMap.put(2131362443, 15);
        viewIdMap.put(2131362799, 16);
        viewIdMap.put(2131362529, 17);
        viewIdMap.put(2131363017, 18);
        viewIdMap.put(2131363648, 19);
        viewIdMap.put(2131362800, 20);
        viewIdMap.put(2131362530, 21);
        viewIdMap.put(2131363018, 22);
        viewIdMap.put(2131362357, 23);
        viewIdMap.put(2131362801, 24);
        viewIdMap.put(2131362531, 25);
        viewIdMap.put(2131363019, 26);
        viewIdMap.put(2131361876, 27);
        viewIdMap.put(2131362802, 28);
        viewIdMap.put(2131362532, 29);
        viewIdMap.put(2131363020, 30);
        viewIdMap.put(2131362353, 31);
        viewIdMap.put(2131362803, 32);
        viewIdMap.put(2131362533, 33);
        viewIdMap.put(2131363021, 34);
        viewIdMap.put(2131364036, 35);
        viewIdMap.put(2131362804, 36);
        viewIdMap.put(2131362534, 37);
        viewIdMap.put(2131363924, 38);
        viewIdMap.put(2131363293, 39);
        viewIdMap.put(2131362090, 40);
        viewIdMap.put(2131363867, 41);
        viewIdMap.put(2131363992, 42);
        viewIdMap.put(2131362020, 43);
        viewIdMap.put(2131362547, 44);
        viewIdMap.put(2131363819, 45);
        viewIdMap.put(2131362426, 46);
    }

    public MainScreenBinding(View root) {
        // mapBindings runs inside the this(...) argument because Java requires the delegating
        // constructor call to come first; the private constructor then unpacks the array it
        // returns.
        this(root, ViewDataBinding.mapBindings(null, root, 47, null, viewIdMap));
    }

    // Hands the views found under the root on to the base binding
    private MainScreenBinding(View root, Object[] bindings) {
        // Arguments are positional and many share a type, so each slot number must agree with both
        // viewIdMap and SettingsRowBinding's parameter order. For example, the view in slot 40
        // becomes cardContainer, so it must be a CardView or the cast throws ClassCastException. A
        // slot whose id is not found in the tree stays null and is passed on as null.
        super(null, root,
                (AppCompatImageView) bindings[1],
                (LinearLayoutCompat) bindings[43],
                (CardView) bindings[40],
                (View) bindings[3],
                (Group) bindings[46],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[21],
                (AppCompatImageView) bindings[25],
                (View) bindings[29],
                (View) bindings[33],
                (View) bindings[37],
                (AppCompatImageView) bindings[44],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[24],
                (AppCompatImageView) bindings[28],
                (AppCompatImageView) bindings[32],
                (AppCompatImageView) bindings[36],
                (ConstraintLayout) bindings[0],
                (View) bindings[14],
                (View) bindings[18],
                (View) bindings[22],
                (View) bindings[26],
                (View) bindings[30],
                (View) bindings[34],
                (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[7],
                (ProgressBar) bindings[39],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[41],
                (AppCompatTextView) bindings[38],
                (AppCompatTextView) bindings[45],
                (View) bindings[42]);

        // Clears any tag left on the root layout before the binding tags the root itself.
        rootLayout.setTag(null);
        setRootTag(root);
        // Comes last, so the requested rebind sees every field assigned and the root already
        // tagged.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind pass: nothing here writes a view, so
            // hasPendingBindings reports false until the next invalidateAll.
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
