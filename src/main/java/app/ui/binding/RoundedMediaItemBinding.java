/*
 * Concrete media-item binding whose constructor takes every view directly and forwards each one
 * unchanged to MediaItemBaseBinding, without looking views up. It exposes the root as rootLayout,
 * read from getRoot() once super returns, and makes setRootTag public so the code building it can
 * tag the root. No variables are bound: invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.DataBindingComponent;

public final class RoundedMediaItemBinding extends MediaItemBaseBinding {

    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Defaults to 0 and the constructor does not invalidate, so hasPendingBindings is false until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        // The 11 ids map to slots 1 to 11; slot 0 is not in the table.
        sViewIdToIndex.put(2131362697, 1);
        sViewIdToIndex.put(2131363965, 2);
        sViewIdToIndex.put(2131363964, 3);
        sViewIdToIndex.put(2131363939, 4);
        sViewIdToIndex.put(2131363825, 5);
        sViewIdToIndex.put(2131362767, 6);
        sViewIdToIndex.put(2131362722, 7);
        sViewIdToIndex.put(2131362742, 8);
        sViewIdToIndex.put(2131362762, 9);
        sViewIdToIndex.put(2131362771, 10);
        sViewIdToIndex.put(2131363968, 11);
    }

    public RoundedMediaItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView thumbnailView,
                                   AppCompatImageView coverView, AppCompatImageView badgeView,
                                   AppCompatImageView iconView, AppCompatImageView overlayView,
                                   RoundedImageView avatarView, RelativeLayout contentLayout,
                                   AppCompatTextView titleView, AppCompatTextView subtitleView,
                                   AppCompatTextView durationView, AppCompatTextView dateView,
                                   AppCompatTextView extraView) {
        // Same order as the base constructor: the image views first, then the avatar, the content
        // layout and the five text views.
        super(bindingComponent,
                root,
                thumbnailView,
                coverView,
                badgeView,
                iconView,
                overlayView,
                avatarView,
                contentLayout,
                titleView,
                subtitleView,
                durationView,
                dateView,
                extraView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Example: invalidateAll moves the flag from 0 to 1, and the scheduled rebind calls this
        // to return it to 0.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
