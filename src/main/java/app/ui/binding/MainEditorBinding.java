/*
 * Concrete data binding for the editor panel layout, rooted at a FrameLayout. The public
 * constructor maps 22 slots through ID_VIEW_MAP. The private one casts them and passes 17 to
 * EditorPanelBinding in that constructor's parameter order, keeping the root frame here. There are
 * no binding expressions: invalidateAll marks the binding dirty and asks for a rebind, and
 * executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar;

public final class MainEditorBinding extends EditorPanelBinding {
    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public MainEditorBinding(View root) {
        // 22 is the slot count: slot 0 is the root frame, and slots 1 to 21 match the entries in
        // ID_VIEW_MAP.
        this(root, mapBindings(null, root, 22, null, ID_VIEW_MAP));
    }

    // Takes the views mapped once by the public constructor
    private MainEditorBinding(View root, Object[] objArrF) {
        // Slot numbers follow ID_VIEW_MAP, not field order. For example, leftContainer is slot 1,
        // rightContainer slot 19, leftIcon slot 21, the start seek bar 17 and the end seek bar 13.
        // Changing an index here or in the map moves a view to another field, and a view of the
        // wrong type fails its cast with ClassCastException.
        super(null, root, 
            (FrameLayout) objArrF[1],
            (FrameLayout) objArrF[19],
            (AppCompatImageView) objArrF[21],
            (AppCompatImageView) objArrF[8],
            (AppCompatImageView) objArrF[3],
            (AppCompatImageView) objArrF[2],
            (LinearLayoutCompat) objArrF[5],
            (ConstraintLayout) objArrF[7],
            (RadioButton) objArrF[6],
            (RadioButton) objArrF[9],
            (IndicatorSeekBar) objArrF[17],
            (IndicatorSeekBar) objArrF[13],
            (AppCompatTextView) objArrF[16],
            (AppCompatTextView) objArrF[12],
            (View) objArrF[10],
            (View) objArrF[14],
            (View) objArrF[18]);
        this.rootFrame = (FrameLayout) objArrF[0];
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArrF[11];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) objArrF[15];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) objArrF[20];
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) objArrF[4];
        // Clears the tag set during mapping; setRootTag then stores this binding as the root's
        // tag.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Twenty-one keys map to slots 1 to 21, leaving slot 0 for the root.
        ID_VIEW_MAP.put(2131362375, 1);
        ID_VIEW_MAP.put(2131362753, 2);
        ID_VIEW_MAP.put(2131362724, 3);
        ID_VIEW_MAP.put(2131363736, 4);
        ID_VIEW_MAP.put(2131363096, 5);
        ID_VIEW_MAP.put(2131363328, 6);
        ID_VIEW_MAP.put(2131363097, 7);
        ID_VIEW_MAP.put(2131362620, 8);
        ID_VIEW_MAP.put(2131363329, 9);
        ID_VIEW_MAP.put(2131363993, 10);
        ID_VIEW_MAP.put(2131363654, 11);
        ID_VIEW_MAP.put(2131363734, 12);
        ID_VIEW_MAP.put(2131363449, 13);
        ID_VIEW_MAP.put(2131363994, 14);
        ID_VIEW_MAP.put(2131363658, 15);
        ID_VIEW_MAP.put(2131363733, 16);
        ID_VIEW_MAP.put(2131363447, 17);
        ID_VIEW_MAP.put(2131363995, 18);
        ID_VIEW_MAP.put(2131362399, 19);
        ID_VIEW_MAP.put(2131363730, 20);
        ID_VIEW_MAP.put(2131362544, 21);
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
