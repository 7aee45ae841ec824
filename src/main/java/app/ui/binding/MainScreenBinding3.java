/*
 * Concrete binding for an editor screen layout. The public constructor walks the inflated view
 * tree with mapBindings into 16 slots, casts fourteen of them to their widget types for
 * BaseEditorBinding, tags the root and schedules a first pass. No properties are bound, so each
 * pass only clears dirtyFlags, and setVariable returns false for every id.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainScreenBinding3 extends BaseEditorBinding {
    /**
     * Id-to-index table covering indices 1 to 15; index 0 is the root, which mapBindings finds
     * without an id.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    public MainScreenBinding3(View view) {
        // Null for the component and for includes, as no INCLUDES table is used here.
        this(null, view, ViewDataBinding.mapBindings(null, view, 16, null, VIEW_IDS));
    }

    private MainScreenBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow BaseEditorBinding's order, not index order: the root at index 0 goes
        // sixth, and a wrong index or cast throws ClassCastException at construction.
        super(dataBindingComponent, view, (FrameLayout) objArr[10], (AppCompatTextView) objArr[15], (AppCompatImageView) objArr[12], (AppCompatImageView) objArr[2], (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[0], (CircleImageView) objArr[11], (CrystalRangeSeekbar) objArr[8], (TabLayout) objArr[3], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[13], (ViewPager2) objArr[4]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131363971, 1);
        VIEW_IDS.put(2131362714, 2);
        VIEW_IDS.put(2131363567, 3);
        VIEW_IDS.put(2131364027, 4);
        VIEW_IDS.put(2131362941, 5);
        VIEW_IDS.put(2131363886, 6);
        VIEW_IDS.put(2131363884, 7);
        VIEW_IDS.put(2131363445, 8);
        VIEW_IDS.put(2131362963, 9);
        VIEW_IDS.put(2131362095, 10);
        VIEW_IDS.put(2131363374, 11);
        VIEW_IDS.put(2131362539, 12);
        VIEW_IDS.put(2131363901, 13);
        VIEW_IDS.put(2131363882, 14);
        VIEW_IDS.put(2131362516, 15);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so callers that check the result learn that no variable was
        // set.
        return false;
    }
}
