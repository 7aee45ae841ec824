/*
 * Concrete binding for the colour picker layout that receives its views already found and passes
 * them all to BaseColorBinding. It binds no properties: invalidateAll sets dirtyFlags to 1 and
 * requests a rebind, and executeBindings only clears the flags, so hasPendingBindings turns false
 * after each pass. The constructor does not set dirtyFlags, so it starts at 0.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

public final class ColorPickerBinding extends BaseColorBinding {
    /**
     * Maps each view id to a binding index from 1 to 13, for use when views are located with
     * mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Every method in this class that reads or writes it does so inside a synchronized block on
     * this object.
     */
    public long dirtyFlags;

    public ColorPickerBinding(Object dataBindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ColorSeekBar colorSeekBar, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, FrameLayout frameLayout) {
        super(dataBindingComponent, view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, colorSeekBar, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, frameLayout);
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
        // Requested after the lock is released, so the lock is not held while the pass is
        // scheduled.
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
        sparseIntArray.put(2131363389, 1);
        VIEW_IDS.put(2131362152, 2);
        VIEW_IDS.put(2131362846, 3);
        VIEW_IDS.put(2131361989, 4);
        VIEW_IDS.put(2131362998, 5);
        VIEW_IDS.put(2131361988, 6);
        VIEW_IDS.put(2131363939, 7);
        VIEW_IDS.put(2131362935, 8);
        VIEW_IDS.put(2131361986, 9);
        VIEW_IDS.put(2131363871, 10);
        VIEW_IDS.put(2131362946, 11);
        VIEW_IDS.put(2131361987, 12);
        VIEW_IDS.put(2131363889, 13);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
