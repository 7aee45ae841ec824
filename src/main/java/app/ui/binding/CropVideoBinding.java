/*
 * Receives the crop layout's views ready-made and forwards them, with the binding component, to
 * CropBinding. pendingFlags is the only binding state: invalidateAll sets it to 1 and schedules a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 * The constructor neither tags the root nor marks the binding dirty, so code that builds it uses
 * the public setRootTag and calls invalidateAll itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView;

import overlay.OverlayControls;

public final class CropVideoBinding extends CropBinding {

    // view id -> binding index
    public static final SparseIntArray viewIdToIndex;

    static {
        // Keys are view ids and values are slots 1 to 21 of a bindings array; slot 0 has no entry.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362947, 1);
        viewIdToIndex.put(2131363002, 2);
        viewIdToIndex.put(2131362703, 3);
        viewIdToIndex.put(2131363934, 4);
        viewIdToIndex.put(2131362936, 5);
        viewIdToIndex.put(2131362923, 6);
        viewIdToIndex.put(2131361885, 7);
        viewIdToIndex.put(2131363120, 8);
        viewIdToIndex.put(2131363616, 9);
        viewIdToIndex.put(2131363946, 10);
        viewIdToIndex.put(2131363958, 11);
        viewIdToIndex.put(2131362539, 12);
        viewIdToIndex.put(2131363321, 13);
        viewIdToIndex.put(2131362927, 14);
        viewIdToIndex.put(2131362050, 15);
        viewIdToIndex.put(2131362039, 16);
        viewIdToIndex.put(2131362195, 17);
        viewIdToIndex.put(2131362035, 18);
        viewIdToIndex.put(2131362045, 19);
        viewIdToIndex.put(2131362965, 20);
        viewIdToIndex.put(2131363303, 21);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll runs; it is a separate field
     * from dirtyFlags.
     */
    public long pendingFlags = 0L;

    public CropVideoBinding(Object bindingComponent, View root,
        AppCompatImageView btnRotate,
        AppCompatImageView btnFlip, AppCompatImageView btnZoomIn,
        AppCompatImageView btnZoomOut, AppCompatTextView btnRatio,
        AppCompatImageView btnReset,
        AppCompatImageView btnDone, OverlayControls cropBox,
        RelativeLayout centerSection, View divider, CropVideoView videoPlayer,
        AppCompatSeekBar seekBar, AppCompatTextView timeStart,
        AppCompatTextView timeEnd, AppCompatTextView timeDuration) {

        // The component is cast to DataBindingComponent before the parent constructor runs: null
        // passes, and any other type throws ClassCastException.
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, btnRotate, btnFlip, btnZoomIn, btnZoomOut, btnRatio,
            btnReset, btnDone, cropBox, centerSection, divider, videoPlayer, seekBar,
            timeStart, timeEnd, timeDuration);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        // Schedules a later pass that runs executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and discards the value.
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
