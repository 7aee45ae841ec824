/*
 * Concrete binding over RecordingSettingsBinding for a large layout. It maps the inflated view
 * tree into 56 slots, casts slots into the base constructor, clears one view tag, tags the root
 * and schedules a first pass. It binds no variables, so executeBindings only clears the dirty
 * flag, and hasPendingBindings reports whether that pass is still due.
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

import com.jalnorex.screenrecorder.screenrecording.videoeditor.widget.GradientTextView;

/**
 * Binding over a 56-slot view array. Each slot is cast and passed to RecordingSettingsBinding in that
 * constructor's argument order, not in slot order.
 */
public final class SettingsPanelBinding2 extends RecordingSettingsBinding {

    /**
     * Holds 55 entries mapping view ids to slots 1 to 55; slot 0 has no entry and is filled by
     * mapBindings from its data-binding tag.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 1; any
     * nonzero value means a pass is pending.
     */
    public long dirtyFlags = -1L;

    public SettingsPanelBinding2(View root) {
        // mapBindings walks the view tree under root and returns a 56-element array. For example,
        // a view with id 2131362705 is found in viewIndexes and lands in slot 2, which the private
        // constructor casts to AppCompatImageView.
        this(root, ViewDataBinding.mapBindings(null, root, 56, null, viewIndexes));
    }

    // Receives the views mapped from the layout, indexed as in viewIndexes.
    private SettingsPanelBinding2(View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view type at that
        // slot, so changing a view's type in the layout means changing its cast here. A slot with
        // no matching view stays null and is passed on as null.
        super(null, root, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[41], (LinearLayoutCompat) bindings[52], (CardView) bindings[49],
                (Group) bindings[55], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[21], (View) bindings[24],
                (View) bindings[27], (View) bindings[30], (AppCompatImageView) bindings[53],
                (AppCompatImageView) bindings[39], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[29], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[31],
                (LinearLayout) bindings[45], (ConstraintLayout) bindings[7], (AppCompatImageView) bindings[6],
                (LinearLayoutCompat) bindings[38], (SwitchCompat) bindings[32], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[50], (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[47],
                (AppCompatTextView) bindings[48], (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[42],
                (AppCompatTextView) bindings[46], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[54],
                (AppCompatTextView) bindings[40], (AppCompatTextView) bindings[37], (AppCompatTextView) bindings[43],
                (GradientTextView) bindings[44], (View) bindings[51]);
        // Clears sectionOne's tag after mapping has used it; setRootTag then stores this binding
        // on the root so it can be fetched from that view.
        sectionOne.setTag(null);
        setRootTag(root);
        // Runs last, after every base field is set, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after construction the flag is 1 and this returns true; after the
        // scheduled executeBindings the flag is 0 and this returns false.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // requestRebind asks the base class to schedule a pass that calls executeBindings.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag under the lock is the whole pass.
            dirtyFlags = 0;
        }
    }

    // View id -> index in the mapped views array.
    static {
        viewIndexes.put(2131361960, 1);
        viewIndexes.put(2131362705, 2);
        viewIndexes.put(2131363615, 3);
        viewIndexes.put(2131362703, 4);
        viewIndexes.put(2131362851, 5);
        viewIndexes.put(2131363114, 6);
        viewIndexes.put(2131363042, 7);
        viewIndexes.put(2131363925, 8);
        viewIndexes.put(2131363893, 9);
        viewIndexes.put(2131363520, 10);
        viewIndexes.put(2131362798, 11);
        viewIndexes.put(2131362468, 12);
        viewIndexes.put(2131362443, 13);
        viewIndexes.put(2131362799, 14);
        viewIndexes.put(2131362469, 15);
        viewIndexes.put(2131363648, 16);
        viewIndexes.put(2131362800, 17);
        viewIndexes.put(2131362470, 18);
        viewIndexes.put(2131362357, 19);
        viewIndexes.put(2131362801, 20);
        viewIndexes.put(2131362471, 21);
        viewIndexes.put(2131361876, 22);
        viewIndexes.put(2131362802, 23);
        viewIndexes.put(2131362472, 24);
        viewIndexes.put(2131362353, 25);
        viewIndexes.put(2131362803, 26);
        viewIndexes.put(2131362473, 27);
        viewIndexes.put(2131364036, 28);
        viewIndexes.put(2131362804, 29);
        viewIndexes.put(2131362474, 30);
        viewIndexes.put(2131362860, 31);
        viewIndexes.put(2131363558, 32);
        viewIndexes.put(2131362017, 33);
        viewIndexes.put(2131363541, 34);
        viewIndexes.put(2131363809, 35);
        viewIndexes.put(2131363879, 36);
        viewIndexes.put(2131363952, 37);
        viewIndexes.put(2131363410, 38);
        viewIndexes.put(2131362503, 39);
        viewIndexes.put(2131363827, 40);
        viewIndexes.put(2131362018, 41);
        viewIndexes.put(2131363810, 42);
        viewIndexes.put(2131363953, 43);
        viewIndexes.put(2131363840, 44);
        viewIndexes.put(2131362913, 45);
        viewIndexes.put(2131363811, 46);
        viewIndexes.put(2131363880, 47);
        viewIndexes.put(2131363924, 48);
        viewIndexes.put(2131362090, 49);
        viewIndexes.put(2131363867, 50);
        viewIndexes.put(2131363992, 51);
        viewIndexes.put(2131362020, 52);
        viewIndexes.put(2131362547, 53);
        viewIndexes.put(2131363819, 54);
        viewIndexes.put(2131362426, 55);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and keeps nothing.
        return true;
    }
}
