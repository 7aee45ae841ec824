/*
 * Builds the home screen binding from an inflated root view by letting the data-binding runtime
 * collect the views. The public constructor calls mapBindings to fill a 26-slot array through
 * VIEW_INDEX_MAP. The private constructor casts slots into BaseHomeBinding's fields, clears the
 * tags on slots 0 and 1, tags the root and calls invalidateAll. After that, dirtyFlags is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import app.billing.IncludedLayouts;

public final class ActivityHomeBinding extends BaseHomeBinding {

    // View id to its index in the mapped bindings array.
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        // Indices 2 to 25; slots 0 and 1 get no id entry here, and the constructor reads them by
        // cast alone.
        VIEW_INDEX_MAP.put(R.id.main_content, 2);
        VIEW_INDEX_MAP.put(R.id.txt_video_list, 3);
        VIEW_INDEX_MAP.put(R.id.heading_layout, 4);
        VIEW_INDEX_MAP.put(R.id.img_setting, 5);
        VIEW_INDEX_MAP.put(R.id.img_back_language, 6);
        VIEW_INDEX_MAP.put(R.id.url_layout, 7);
        VIEW_INDEX_MAP.put(R.id.linearReciever, 8);
        VIEW_INDEX_MAP.put(R.id.linErrorReciever, 9);
        VIEW_INDEX_MAP.put(R.id.lottieAnimationViewReciever, 10);
        VIEW_INDEX_MAP.put(R.id.text_error_reciever, 11);
        VIEW_INDEX_MAP.put(R.id.img_edit, 12);
        VIEW_INDEX_MAP.put(R.id.view_text, 13);
        VIEW_INDEX_MAP.put(R.id.linearShare, 14);
        VIEW_INDEX_MAP.put(R.id.linErrorShare, 15);
        VIEW_INDEX_MAP.put(R.id.lottieAnimationViewShare, 16);
        VIEW_INDEX_MAP.put(R.id.text_error_share, 17);
        VIEW_INDEX_MAP.put(R.id.recycleView, 18);
        VIEW_INDEX_MAP.put(R.id.txt_bottom, 19);
        VIEW_INDEX_MAP.put(R.id.txt_video, 20);
        VIEW_INDEX_MAP.put(R.id.progress_bar, 21);
        VIEW_INDEX_MAP.put(R.id.popup_layout, 22);
        VIEW_INDEX_MAP.put(R.id.img_dismiss, 23);
        VIEW_INDEX_MAP.put(R.id.ad_banner, 24);
        VIEW_INDEX_MAP.put(R.id.shadow, 25);
    }

    /**
     * Starts at -1 rather than 0, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;


    public ActivityHomeBinding(View root) {
        // 26 is one more than the highest index in VIEW_INDEX_MAP (25), so every mapped view has a
        // slot.
        this(root, ViewDataBinding.mapBindings(null, root, 26, null, VIEW_INDEX_MAP));
    }


    private ActivityHomeBinding(View root, Object[] bindings) {
        // Slot 2 is bound through IncludedLayouts only when mapBindings found a view for it;
        // otherwise includedLayouts is null. Each other slot is cast to the type its field
        // expects, and a slot holding no view passes null.
        super(null, root, (ViewAdsCrossBanner) bindings[23], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[14],
                (ImageView) bindings[5], (RelativeLayout) bindings[20], (LinearLayoutCompat) bindings[24], (LinearLayoutCompat) bindings[25],
                (RelativeLayout) bindings[22], (ConstraintLayout) bindings[15], (LinearLayout) bindings[7],
                (bindings[2] != null ? app.billing.IncludedLayouts.bind((View) bindings[2]) : null), (View) bindings[13], (View) bindings[9], (ProgressBar) bindings[11],
                (RecyclerView) bindings[10], (RecyclerView) bindings[3], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[19]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);

        // Tags the root with this binding before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the flags.
            dirtyFlags = 0;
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
