/*
 * Concrete player-controls binding whose constructor takes every view directly and forwards each
 * one unchanged to PlayerControlsBaseBinding; it does not look views up itself. The constructor
 * neither tags the root nor calls invalidateAll, so whoever builds it must call the public
 * setRootTag. dirtyFlags stays 0 until invalidateAll runs. No variables are bound, so a rebind
 * only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import androidx.databinding.DataBindingComponent;
import overlay.OverlayControls;

public final class PlayerControlsBinding2 extends PlayerControlsBaseBinding {

    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Defaults to 0, so hasPendingBindings is false right after construction, unlike bindings that
     * start at -1.
     */
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        // Ids map to slots 1 to 17; slot 0 has no id in the table.
        sViewIdToIndex.put(2131362947, 1);
        sViewIdToIndex.put(2131363002, 2);
        sViewIdToIndex.put(2131362703, 3);
        sViewIdToIndex.put(2131363827, 4);
        sViewIdToIndex.put(2131362936, 5);
        sViewIdToIndex.put(2131362923, 6);
        sViewIdToIndex.put(2131361885, 7);
        sViewIdToIndex.put(2131363287, 8);
        sViewIdToIndex.put(2131363616, 9);
        sViewIdToIndex.put(2131363946, 10);
        sViewIdToIndex.put(2131363958, 11);
        sViewIdToIndex.put(2131362539, 12);
        sViewIdToIndex.put(2131363321, 13);
        sViewIdToIndex.put(2131362927, 14);
        sViewIdToIndex.put(2131363339, 15);
        sViewIdToIndex.put(2131362965, 16);
        sViewIdToIndex.put(2131363303, 17);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write it.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set inside the lock but requestRebind is called outside it, so the lock
            // is not held while the rebind is scheduled.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole rebind: with no variables, there is nothing else to push
            // into views.
            dirtyFlags = 0L;
        }
    }

    public PlayerControlsBinding2(DataBindingComponent bindingComponent, View root, ViewAdsCrossBanner adBanner,
                                  AppCompatImageView prevButton, AppCompatImageView nextButton,
                                  LinearLayoutCompat controlsLayout, RelativeLayout seekLayout,
                                  OverlayControls playerTimeBar, RelativeLayout overlayLayout, View shutter,
                                  PlayerView playerView, AppCompatSeekBar seekBar, RecyclerView thumbnailList,
                                  AppCompatTextView currentTimeView, AppCompatTextView durationView,
                                  AppCompatTextView titleView) {
        super(bindingComponent,
                root,
                adBanner,
                prevButton,
                nextButton,
                controlsLayout,
                seekLayout,
                playerTimeBar,
                overlayLayout,
                shutter,
                playerView,
                seekBar,
                thumbnailList,
                currentTimeView,
                durationView,
                titleView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, so callers always see success.
        return true;
    }

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
