/*
 * Gallery item binding that adds the data-binding lifecycle to BaseGalleryBinding's four image
 * fields. The constructor only forwards views the caller has found, and VIEW_INDEX_MAP records the
 * slot for each id. dirtyFlags is the shared state that invalidateAll sets and executeBindings
 * clears.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public final class ItemImageBinding extends BaseGalleryBinding {

    // View id to its index in the mapped bindings array.
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        // Indices run from 1 to 4, so an array built from this map needs five slots.
        VIEW_INDEX_MAP.put(R.id.v_thumbnail, 1);
        VIEW_INDEX_MAP.put(R.id.v_select, 2);
        VIEW_INDEX_MAP.put(R.id.v_box, 3);
        VIEW_INDEX_MAP.put(R.id.v_check_mark, 4);
    }

    /**
     * Starts at zero, so a new binding reports no pending bindings until invalidateAll runs.
     */
    public long dirtyFlags;


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


    public ItemImageBinding(Object root, View view, AppCompatImageView imgCheckMark, AppCompatImageView imgThumbnail,
                            AppCompatImageView imgVideoPath, AppCompatImageView imgVisibilityVideo) {
        super(root, view, imgCheckMark, imgThumbnail, imgVideoPath, imgVisibilityVideo);

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id but keeps nothing.
        return true;
    }

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
