/*
 * Binds a player panel layout with a media3 PlayerView, a progress bar, and rows of text and
 * icons. mapBindings fills a 21-slot array, and the private constructor casts slots into
 * PlayerPanelBindingBase, which keeps them as fields. executeBindings is the only one here that
 * does visible work: while dirty bit 0 is set, it loads one drawable into imageIcon through
 * AppUtils.getDrawable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import utils.AppUtils;

public final class PlayerPanelBinding extends PlayerPanelBindingBase {

    /**
     * Has no entry for slot 1 or slot 0: imageIcon and the root are found by their binding tags
     * rather than by id, so the keys run from 2 to 20.
     */
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1;

    public PlayerPanelBinding(@NonNull View rootView) {
        // 21 is the slot count: 19 ids in VIEW_IDS plus the two tagged slots 0 and 1.
        this(rootView, mapBindings(null, rootView, 21, null, VIEW_IDS));
    }

    private PlayerPanelBinding(@NonNull View rootView, @Nullable Object[] data) {
        super(null, rootView, (AppCompatImageView) data[1], (LinearLayoutCompat) data[19], (CardView) data[15], (LinearLayoutCompat) data[4], (Group) data[20], (LinearLayout) data[9], (AppCompatImageView) data[3], (ConstraintLayout) data[0], (TextView) data[17], (ProgressBar) data[14], (AppCompatTextView) data[5], (LinearLayout) data[8], (TextView) data[16], (TextView) data[12], (AppCompatImageView) data[6], (PlayerView) data[2], (View) data[18], (View) data[13], (LinearLayout) data[10]);
        // Slots 7 and 11 are cast only, so a wrong view type there still throws at construction.
        ConstraintLayout constraintLayout = (ConstraintLayout) data[7];
        AppCompatTextView appCompatTextView = (AppCompatTextView) data[11];
        // Clears the tags that mapBindings used to locate these two tagged views.
        this.imageIcon.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so an invalidateAll that arrives
            // during binding sets the flag again and causes another pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: the initial -1 and the 1 set by invalidateAll both have bit 0 set, so the
        // drawable is applied on the first pass. Afterwards the flag is 0 and nothing is reapplied
        // until invalidateAll runs again.
        if ((dirtyFlagsLocal & 1) != 0) {
            AppCompatImageView view = this.imageIcon;
            ImageViewBindingAdapter.setImageDrawable(view, AppUtils.getDrawable(view.getContext(), 2131232266));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363987, 2);
        VIEW_IDS.put(2131362639, 3);
        VIEW_IDS.put(2131362139, 4);
        VIEW_IDS.put(2131363379, 5);
        VIEW_IDS.put(2131363835, 6);
        VIEW_IDS.put(2131363042, 7);
        VIEW_IDS.put(2131363520, 8);
        VIEW_IDS.put(2131362443, 9);
        VIEW_IDS.put(2131364036, 10);
        VIEW_IDS.put(2131364038, 11);
        VIEW_IDS.put(2131363924, 12);
        VIEW_IDS.put(2131363994, 13);
        VIEW_IDS.put(2131363293, 14);
        VIEW_IDS.put(2131362090, 15);
        VIEW_IDS.put(2131363867, 16);
        VIEW_IDS.put(2131363014, 17);
        VIEW_IDS.put(2131363992, 18);
        VIEW_IDS.put(2131362020, 19);
        VIEW_IDS.put(2131362426, 20);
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
