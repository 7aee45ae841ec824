/*
 * Binds a card layout that contains a media player view. The public constructor walks the inflated
 * view tree once through mapBindings, and the private one casts the views it finds into the
 * argument order that PlayerBindingBase expects. The binding holds no bound data or observed
 * fields, so its dirty flag only records that a binding pass is due, and each pass just clears it.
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
import androidx.media3.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

public final class CardPlayerBinding extends PlayerBindingBase {

    // 뷰 ID → 바인딩 인덱스 매핑
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each key is a view ID and each value is the slot it fills in the array from mapBindings;
        // slot 0 has no entry because the root is found through its tag.
        sViewsWithIds.put(2131363987, 1);
        sViewsWithIds.put(2131363996, 2);
        sViewsWithIds.put(2131363717, 3);
        sViewsWithIds.put(2131362866, 4);
        sViewsWithIds.put(2131363994, 5);
        sViewsWithIds.put(2131363293, 6);
        sViewsWithIds.put(2131363924, 7);
        sViewsWithIds.put(2131362090, 8);
        sViewsWithIds.put(2131363867, 9);
        sViewsWithIds.put(2131363992, 10);
        sViewsWithIds.put(2131362020, 11);
        sViewsWithIds.put(2131362547, 12);
        sViewsWithIds.put(2131363819, 13);
        sViewsWithIds.put(2131362426, 14);
        sViewsWithIds.put(2131362703, 15);
    }

    public long mDirtyFlags;

    public CardPlayerBinding(View view) {
        // Sixteen slots cover indices 0 to 15, one past the highest mapped index.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private CardPlayerBinding(View view, Object[] objects) {
        // Slot 0, the root ConstraintLayout, becomes playerContainer, and slots 3, 9 and 7 become
        // the title, subtitle and detail labels in that order.
        super(null, view, (LinearLayoutCompat) objects[11], (CardView) objects[8], (Group) objects[14], (AppCompatImageView) objects[15], (ConstraintLayout) objects[0], (ProgressBar) objects[6], (AppCompatTextView) objects[3], (AppCompatTextView) objects[9], (AppCompatTextView) objects[7], (PlayerView) objects[1]);
        this.mDirtyFlags = -1L;
        // Once the root has been mapped, its binding tag is reset to null, and setRootTag then
        // links the root view back to this binding.
        this.playerContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is only a marker, because executeBindings
            // clears the flag without reading it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
