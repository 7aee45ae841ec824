/*
 * Concrete binding for the header layout declared by HomeBinding. The constructor maps the layout
 * into a 15-slot array and passes nine of the slots to HomeBinding in its parameter order. It
 * clears the root's tag, tags the root with this binding and schedules one rebind. There are no
 * variables or listeners, so executeBindings only clears the pending flag and onFieldChange never
 * reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


@SuppressWarnings("unused")
public final class StatusBarBinding extends HomeBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 14 come from view ids and slot 0 is the root, which gives the array size of
        // 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363536, 1);
        sViewsWithIds.put(2131362160, 2);
        sViewsWithIds.put(2131362736, 3);
        sViewsWithIds.put(2131363847, 4);
        sViewsWithIds.put(2131363612, 5);
        sViewsWithIds.put(2131362977, 6);
        sViewsWithIds.put(2131362072, 7);
        sViewsWithIds.put(2131362686, 8);
        sViewsWithIds.put(2131363070, 9);
        sViewsWithIds.put(2131363076, 10);
        sViewsWithIds.put(2131363093, 11);
        sViewsWithIds.put(2131362936, 12);
        sViewsWithIds.put(2131362923, 13);
        sViewsWithIds.put(2131361885, 14);
    }
    public long dirtyFlags;

    public StatusBarBinding(View root) {
        this(null, root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private StatusBarBinding(Object bindingComponent, View root, Object[] bindings) {
        // Positions follow HomeBinding's constructor. menuIcon is slot 7, divider slot 2,
        // shareIcon slot 3, closeIcon slot 8 and actionBar slot 6. The rows are slots 10 and 11,
        // helpIcon is slot 5 and helpLabel slot 4.
        super(bindingComponent, root
                , (AppCompatImageView) bindings[7]
                , (View) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (LinearLayoutCompat) bindings[10]
                , (LinearLayoutCompat) bindings[11]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[4]
        );
        // Replaced by 1 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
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
