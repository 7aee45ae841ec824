/*
 * Binds a full player screen with 25 view slots and passes sixteen of them to MainContentBinding,
 * among them two cards, two ConstraintLayouts, a switch, tabs, four labels and the PlayerView.
 * Construction maps the tree once, clears a root tag and schedules a pass, and because there is no
 * bound data that pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

public final class PlayerScreenBinding extends MainContentBinding {

    // 뷰 ID → 바인딩 인덱스 매핑
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Several IDs here also appear in CardPlayerBinding's map under other slots; for example,
        // 2131363717 is slot 3 there and slot 10 here, so slot numbers belong to each class and
        // must not be copied between them.
        sViewsWithIds.put(2131363987, 1);
        sViewsWithIds.put(2131363996, 2);
        sViewsWithIds.put(2131362906, 3);
        sViewsWithIds.put(2131363562, 4);
        sViewsWithIds.put(2131362436, 5);
        sViewsWithIds.put(2131362089, 6);
        sViewsWithIds.put(2131362838, 7);
        sViewsWithIds.put(2131362694, 8);
        sViewsWithIds.put(2131363673, 9);
        sViewsWithIds.put(2131363717, 10);
        sViewsWithIds.put(2131362866, 11);
        sViewsWithIds.put(2131363994, 12);
        sViewsWithIds.put(2131363293, 13);
        sViewsWithIds.put(2131362860, 14);
        sViewsWithIds.put(2131363558, 15);
        sViewsWithIds.put(2131363924, 16);
        sViewsWithIds.put(2131362090, 17);
        sViewsWithIds.put(2131363867, 18);
        sViewsWithIds.put(2131363992, 19);
        sViewsWithIds.put(2131362020, 20);
        sViewsWithIds.put(2131362547, 21);
        sViewsWithIds.put(2131363819, 22);
        sViewsWithIds.put(2131362426, 23);
        sViewsWithIds.put(2131362703, 24);
    }

    public long mDirtyFlags;

    public PlayerScreenBinding(View view) {
        // Twenty-five slots, indices 0 to 24, one past the highest mapped index.
        this(view, ViewDataBinding.mapBindings(null, view, 25, null, sViewsWithIds));
    }

    private PlayerScreenBinding(View view, Object[] objects) {
        // Slot 0, the root, fills the first ConstraintLayout argument and slot 14 fills the
        // second; the arguments follow MainContentBinding's constructor order, not slot order.
        super(null, view, (LinearLayoutCompat) objects[20], (CardView) objects[6], (CardView) objects[17], (Group) objects[23], (AppCompatImageView) objects[24], (ConstraintLayout) objects[0], (ConstraintLayout) objects[14], (ProgressBar) objects[13], (SwitchCompat) objects[15], (TabLayout) objects[4], (AppCompatTextView) objects[9], (AppCompatTextView) objects[10], (AppCompatTextView) objects[18], (AppCompatTextView) objects[16], (PlayerView) objects[1], (View) objects[19]);
        this.mDirtyFlags = -1L;
        // Resets the tag of the superclass's firstConstraintLayout view to null before setRootTag
        // ties the root to this binding.
        this.firstConstraintLayout.setTag(null);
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
