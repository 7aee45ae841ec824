/*
 * Binds a video trimming layout. mapBindings fills 29 slots from the view tree, and the
 * constructor hands 22 of them, typed, to the trim base binding. It type-checks six more and
 * clears the root's tag, so each slot from 0 to 28 is used once. The views include a player, two
 * time bars, two video seek bars and a banner view. A single dirty flag is set to 1 by
 * invalidateAll and cleared by executeBindings, which writes no views because the class binds no
 * variables.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.IconBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

public final class VideoTrimBinding2 extends VideoTrimBinding {
    /**
     * Ids for slots 1 to 28; slot 0 is the root, so mapBindings is asked for 29.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    public VideoTrimBinding2(View rootView) {
        // Passes no binding component and no include layouts, so every slot is a plain view or
        // null.
        this(rootView, mapBindings(null, rootView, 29, null, viewIdMap));
    }

    private VideoTrimBinding2(View rootView, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: slot 25 comes first, and the
        // two VideoSeekBar slots, 12 and 11, come last. Swapping two slots of different types
        // fails with ClassCastException; swapping two of the same type passes the wrong view
        // silently.
        super(null, rootView,
                (ViewAdsCrossBanner) bindings[25],
                (AppCompatTextView) bindings[4],
                (ImageView) bindings[7],
                (View) bindings[1],
                (PlayerView) bindings[5],
                (ImageView) bindings[2],
                (LinearLayoutCompat) bindings[26],
                (LinearLayoutCompat) bindings[27],
                (RelativeLayout) bindings[24],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[28],
                (LinearLayout) bindings[19],
                (TimeBarView) bindings[10],
                (TimeBarView) bindings[9],
                (TextView) bindings[23],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[17],
                (TextView) bindings[20],
                (AppCompatTextView) bindings[3],
                (VideoSeekBar) bindings[12],
                (VideoSeekBar) bindings[11]);
        // -1 keeps the binding pending until executeBindings first runs; invalidateAll then sets
        // 1.
        this.mDirtyFlags = -1L;
        // Cast only to check the types of views that no field keeps.
        ConstraintLayout.class.cast(bindings[21]);
        // Like the other casts here, a null slot passes and only a view of another type throws.
        ConstraintLayout.class.cast(bindings[18]);
        IconBarView.class.cast(bindings[13]);
        ConstraintLayout.class.cast(bindings[14]);
        AppCompatTextView.class.cast(bindings[15]);
        ConstraintLayout.class.cast(bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the data binding library can look it up from the
        // view; the root slot itself is not kept in a field of this class.
        setRootTag(rootView);
        // Marks the binding dirty and requests a rebind, which ends with executeBindings clearing
        // the flag.
        invalidateAll();
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // -1 and 1 both count as pending.
                return true;
            }
            return false;
        }
    }

    @Override // databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is requested, not run here, so hasPendingBindings reports true in between.
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362160, 1);
        sparseIntArray.put(2131362703, 2);
        sparseIntArray.put(2131363965, 3);
        sparseIntArray.put(2131362068, 4);
        sparseIntArray.put(2131362329, 5);
        sparseIntArray.put(2131362977, 6);
        sparseIntArray.put(2131362072, 7);
        sparseIntArray.put(2131363991, 8);
        sparseIntArray.put(2131363618, 9);
        sparseIntArray.put(2131363617, 10);
        sparseIntArray.put(2131363990, 11);
        sparseIntArray.put(2131363989, 12);
        sparseIntArray.put(2131362563, 13);
        sparseIntArray.put(2131363003, 14);
        sparseIntArray.put(2131363957, 15);
        sparseIntArray.put(2131363944, 16);
        sparseIntArray.put(2131363948, 17);
        sparseIntArray.put(2131362215, 18);
        sparseIntArray.put(2131363100, 19);
        sparseIntArray.put(2131363959, 20);
        sparseIntArray.put(2131362208, 21);
        sparseIntArray.put(2131363074, 22);
        sparseIntArray.put(2131363876, 23);
        sparseIntArray.put(2131362936, 24);
        sparseIntArray.put(2131361885, 25);
        sparseIntArray.put(2131362923, 26);
        sparseIntArray.put(2131362843, 27);
        sparseIntArray.put(2131363084, 28);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id, but nothing is stored.
        return true;
    }
}
