/*
 * Concrete form of PlayerBinding that forwards its twelve caller-supplied views unchanged to the
 * superclass. It adds the same dirty-flag cycle as the other Impl classes. invalidateAll sets
 * mDirtyFlags to 1 under the object's lock and requests a rebind, hasPendingBindings reports any
 * nonzero value, and executeBindings resets it to 0 without updating a view. The rootLayout field
 * gives the root view a second name once construction reaches this class.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

public final class PlayerBindingImpl extends PlayerBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps seventeen view ids to slots 1 through 17, the table form that
        // ViewDataBinding.mapBindings takes, with slot 0 left free for the root.
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        array.put(2131361936, 1);
        sViewsWithIds.put(2131363015, 2);
        sViewsWithIds.put(2131362137, 3);
        sViewsWithIds.put(2131362717, 4);
        sViewsWithIds.put(2131363157, 5);
        sViewsWithIds.put(2131363568, 6);
        sViewsWithIds.put(2131363801, 7);
        sViewsWithIds.put(2131363826, 8);
        sViewsWithIds.put(2131363496, 9);
        sViewsWithIds.put(2131362002, 10);
        sViewsWithIds.put(2131363749, 11);
        sViewsWithIds.put(2131361955, 12);
        sViewsWithIds.put(2131363775, 13);
        sViewsWithIds.put(2131363110, 14);
        sViewsWithIds.put(2131362420, 15);
        sViewsWithIds.put(2131362875, 16);
        sViewsWithIds.put(2131362892, 17);
    }

    public PlayerBindingImpl(
            @Nullable final Object bindingComponent,
            @NonNull final View rootView,
            final AppCompatTextView title,
            final LinearLayoutCompat body,
            final AppCompatImageView fit,
            final Group group,
            final ConstraintLayout layout,
            final Group linearlayout2,
            final Group linearlayout3,
            final View negative,
            final LottieAnimationView ok,
            final View passiveMode,
            final AppCompatTextView backImg,
            final AppCompatTextView positive) {
        super(
                bindingComponent,
                rootView,
                title,
                body,
                fit,
                group,
                layout,
                linearlayout2,
                linearlayout3,
                negative,
                ok,
                passiveMode,
                backImg,
                positive);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock the writers take keeps a value set on another thread
            // visible here.
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Kept outside the synchronized block, so the rebind request runs without this object's
        // monitor held.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so clearing the flag is the whole update.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted; nothing is stored, so the dirty flag is left as
        // it is.
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
