/*
 * Concrete binding for a profile-style settings row that locates its views with mapBindings,
 * passes eight of them to BaseProfileBinding, tags the root LinearLayout and schedules a first
 * pass. The pass binds nothing and only clears dirtyFlags; invalidateAll sets it to 1, and
 * hasPendingBindings is true while it is nonzero.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsItemBinding extends BaseProfileBinding {
    /**
     * Maps eight view ids to indices 1 to 8; with the root at 0 this fills the 9 slots requested
     * below.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    public SettingsItemBinding(View view) {
        // 9 slots: the root plus the eight ids in VIEW_IDS.
        this(null, view, ViewDataBinding.mapBindings(null, view, 9, null, VIEW_IDS));
    }

    private SettingsItemBinding(Object dataBindingComponent, View view, Object[] objArr) {
        // Indices are passed in base-class order, not index order (3, 5, 8, 7, 2, 1, 4, 6), so the
        // two CircleImageViews come from slot 8 and then slot 7.
        super(dataBindingComponent, view, (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[5], (CircleImageView) objArr[8], (CircleImageView) objArr[7], (LinearLayoutCompat) objArr[2], (RelativeLayout) objArr[1], (ConstraintLayout) objArr[4], (TextView) objArr[6]);
        // Replaced by invalidateAll below.
        this.dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Construction ends with a scheduled pass, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131363391, 1);
        VIEW_IDS.put(2131363060, 2);
        VIEW_IDS.put(2131362635, 3);
        VIEW_IDS.put(2131363395, 4);
        VIEW_IDS.put(2131362706, 5);
        VIEW_IDS.put(2131363947, 6);
        VIEW_IDS.put(2131362752, 7);
        VIEW_IDS.put(2131362751, 8);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id but keeps nothing.
        return true;
    }
}
