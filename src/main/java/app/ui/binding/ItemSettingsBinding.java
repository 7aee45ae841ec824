/*
 * Binds a settings item layout. The public constructor has ViewDataBinding.mapBindings fill a
 * 14-slot array from the view tree, placing each view at the slot VIEW_IDS gives its id. It then
 * passes the typed views to AbstractItemBinding and checks that the included layout in slot 1 has
 * both of its required children, throwing if either is absent. The dirty-flag methods share one
 * long under the object's lock, and executeBindings only clears it because no value is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import androidx.databinding.ViewDataBinding;

public final class ItemSettingsBinding extends AbstractItemBinding {

    /**
     * Maps a view id to its slot in the array built by mapBindings. Slot 0, the root, has no entry
     * and is found by its binding tag, so the keys run from 1 to 13.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true even before invalidateAll
     * runs; 0 means nothing is pending.
     */
    public long dirtyFlags = -1;

    public ItemSettingsBinding(@NonNull View rootView) {
        // 14 is the slot count: 13 ids in VIEW_IDS plus slot 0 for the root.
        this(rootView, mapBindings(null, rootView, 14, null, VIEW_IDS));
    }

    private ItemSettingsBinding(@NonNull View rootView, @Nullable Object[] data) {
        // Arguments are positional, so the slot chosen for each parameter must match
        // AbstractItemBinding's parameter order; a view of the wrong type fails here with
        // ClassCastException.
        super(null, rootView, (AppCompatImageView) data[2], (LinearLayoutCompat) data[12], (CardView) data[8], (Group) data[13], (AppCompatImageView) data[4], (AppCompatImageView) data[3], (ConstraintLayout) data[0], (AppCompatTextView) data[5], (AppCompatTextView) data[9], (AppCompatTextView) data[11], (View) data[10]);
        AppCompatImageView imageView = (AppCompatImageView) data[6];
        // The included layout must contain both of its required children
        Object included = data[1];
        checkIncluded:
        if (included != null) {
            View includedView = (View) included;
            // Starts at the first required id so that a missing first child is named in the
            // message. It moves to the second id only after the first child is found, and the
            // labeled break skips the throw when both children exist.
            int missingId = 2131362866;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(includedView, 2131362866) != null) {
                missingId = 2131362867;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(includedView, 2131362867) != null) {
                    ConstraintLayout includedLayout = (ConstraintLayout) includedView;
                    break checkIncluded;
                }
            }
            String resourceName = includedView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView textView = (AppCompatTextView) data[7];
        // Clears the tag on the container view that mapBindings used to locate it.
        this.containerLayout.setTag(null);
        setRootTag(rootView);
        // Sets dirtyFlags to 1 and schedules a rebind, so executeBindings later runs and resets
        // the flag to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        VIEW_IDS.put(2131362864, 1);
        VIEW_IDS.put(2131361954, 2);
        VIEW_IDS.put(2131362639, 3);
        VIEW_IDS.put(2131362498, 4);
        VIEW_IDS.put(2131363727, 5);
        VIEW_IDS.put(2131362698, 6);
        VIEW_IDS.put(2131363721, 7);
        VIEW_IDS.put(2131362090, 8);
        VIEW_IDS.put(2131363751, 9);
        VIEW_IDS.put(2131363992, 10);
        VIEW_IDS.put(2131363808, 11);
        VIEW_IDS.put(2131362020, 12);
        VIEW_IDS.put(2131362426, 13);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, though nothing is stored.
        return true;
    }
}
