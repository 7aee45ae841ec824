/*
 * Holds the detail screen's views for the data-binding runtime without evaluating any binding
 * expressions. The constructor forwards views the caller has already found to BaseDetailBinding,
 * and VIEW_INDEX_MAP records the array slot each view id takes. The overrides share dirtyFlags:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public final class ActivityDetailBinding extends BaseDetailBinding {

    // View id to its index in the mapped bindings array.
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        // Indices run from 1 to 27 without repeats, so an array filled through this map needs 28
        // slots, and no id takes slot 0.
        VIEW_INDEX_MAP.put(R.id.top_panel, 1);
        VIEW_INDEX_MAP.put(R.id.btn_close, 2);
        VIEW_INDEX_MAP.put(R.id.view_panel, 3);
        VIEW_INDEX_MAP.put(R.id.view_controls, 4);
        VIEW_INDEX_MAP.put(R.id.img_play_pause, 5);
        VIEW_INDEX_MAP.put(R.id.btn_play_pause, 6);
        VIEW_INDEX_MAP.put(R.id.range_controller, 7);
        VIEW_INDEX_MAP.put(R.id.seekBarProgress, 8);
        VIEW_INDEX_MAP.put(R.id.view_progress, 9);
        VIEW_INDEX_MAP.put(R.id.btn_text, 10);
        VIEW_INDEX_MAP.put(R.id.btn_image, 11);
        VIEW_INDEX_MAP.put(R.id.btn_draw, 12);
        VIEW_INDEX_MAP.put(R.id.btn_sound, 13);
        VIEW_INDEX_MAP.put(R.id.btn_in_seek, 14);
        VIEW_INDEX_MAP.put(R.id.tv_in_time, 15);
        VIEW_INDEX_MAP.put(R.id.btn_out_seek, 16);
        VIEW_INDEX_MAP.put(R.id.tv_out_time, 17);
        VIEW_INDEX_MAP.put(R.id.img_back, 18);
        VIEW_INDEX_MAP.put(R.id.text_time, 19);
        VIEW_INDEX_MAP.put(R.id.frm_ads, 20);
        VIEW_INDEX_MAP.put(R.id.bottom_sheet, 21);
        VIEW_INDEX_MAP.put(R.id.txt_speed, 22);
        VIEW_INDEX_MAP.put(R.id.info_panel, 23);
        VIEW_INDEX_MAP.put(R.id.btn_share_fb, 24);
        VIEW_INDEX_MAP.put(R.id.img_video_thumb, 25);
        VIEW_INDEX_MAP.put(R.id.btn_audio_extract, 26);
        VIEW_INDEX_MAP.put(R.id.btn_info, 27);
    }

    /**
     * Zero means nothing is pending, and it starts at zero, so a new binding reports no work until
     * invalidateAll runs.
     */
    public long dirtyFlags;


    public ActivityDetailBinding(Object root, View view,
                                 LinearLayoutCompat topPanel, CardView videoPanel, LinearLayoutCompat viewProgress,
                                 AppCompatTextView textTime, AppCompatTextView ivPlayPause, Group controlPanel,
                                 LinearLayout timePanel, AppCompatImageView buttonClose, ConstraintLayout adsFrame,
                                 TextView tvInTime, LottieAnimationView viewPanel, ProgressBar btnText,
                                 LinearLayout bottomSheet, TextView btnImage, TextView btnDraw,
                                 AppCompatTextView textSound, View rangeController, View durationSeekBar,
                                 View seekBarProgress, LinearLayout btnInSeek, AppCompatTextView infoPanel
    ) {
        // Arguments pass on in order and land by position, so a parameter's name need not match
        // its field: topPanel becomes headerLayout and btnText becomes prLoading.
        super(root, view, topPanel, videoPanel, viewProgress, textTime, ivPlayPause, controlPanel, timePanel, buttonClose, adsFrame, tvInTime, viewPanel, btnText, bottomSheet, btnImage, btnDraw, textSound, rangeController, durationSeekBar, seekBarProgress, btnInSeek, infoPanel);

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the lock; the framework schedules executeBindings for later rather than
        // running it here.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id but stores nothing, so setting a variable changes nothing on
        // screen.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // ViewDataBinding tags the root view with this binding here; only the access level
        // differs.
        super.setRootTag(view);
    }
}
