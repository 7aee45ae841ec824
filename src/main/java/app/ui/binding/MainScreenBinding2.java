package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Binds one inflated layout's views, found by view id, and tracks whether work is pending through
 * dirtyFlags.
 */
public final class MainScreenBinding2 extends SettingsRowBinding2 {
    public static final SparseIntArray indexByViewId;
    /**
     * Starts with every bit set, so C() reports pending work even before the constructor's D()
     * call narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // view id -> slot in the mapped bindings array
        indexByViewId = new SparseIntArray();
        // Each slot here must match the bindings[...] index cast in the constructor. If a slot
        // changes alone, the constructor gets the wrong view or a ClassCastException. Slot 0 is
        // never mapped here, yet the constructor still reads it.
        indexByViewId.put(2131363615, 1);
        indexByViewId.put(2131362703, 2);
        indexByViewId.put(2131362851, 3);
        indexByViewId.put(2131363114, 4);
        indexByViewId.put(2131363042, 5);
        indexByViewId.put(2131363925, 6);
        indexByViewId.put(2131363893, 7);
        indexByViewId.put(2131363520, 8);
        indexByViewId.put(2131362798, 9);
        indexByViewId.put(2131362468, 10);
        indexByViewId.put(2131362443, 11);
        indexByViewId.put(2131362799, 12);
        indexByViewId.put(2131362469, 13);
        indexByViewId.put(2131363648, 14);
        indexByViewId.put(2131362800, 15);
        indexByViewId.put(2131362470, 16);
        indexByViewId.put(2131362357, 17);
        indexByViewId.put(2131362801, 18);
        indexByViewId.put(2131362471, 19);
        indexByViewId.put(2131361876, 20);
        indexByViewId.put(2131362802, 21);
        indexByViewId.put(2131362472, 22);
        indexByViewId.put(2131362353, 23);
        indexByViewId.put(2131362803, 24);
        indexByViewId.put(2131362473, 25);
        indexByViewId.put(2131364036, 26);
        indexByViewId.put(2131362804, 27);
        indexByViewId.put(2131362474, 28);
        indexByViewId.put(2131362860, 29);
        indexByViewId.put(2131363558, 30);
        indexByViewId.put(2131362017, 31);
        indexByViewId.put(2131363541, 32);
        indexByViewId.put(2131363809, 33);
        indexByViewId.put(2131363879, 34);
        indexByViewId.put(2131363952, 35);
        indexByViewId.put(2131363410, 36);
        indexByViewId.put(2131362503, 37);
        indexByViewId.put(2131363827, 38);
        indexByViewId.put(2131362018, 39);
        indexByViewId.put(2131363810, 40);
        indexByViewId.put(2131363953, 41);
        indexByViewId.put(2131363840, 42);
        indexByViewId.put(2131362913, 43);
        indexByViewId.put(2131363811, 44);
        indexByViewId.put(2131363880, 45);
        indexByViewId.put(2131363924, 46);
        indexByViewId.put(2131362090, 47);
        indexByViewId.put(2131363867, 48);
        indexByViewId.put(2131363992, 49);
        indexByViewId.put(2131362020, 50);
        indexByViewId.put(2131362547, 51);
        indexByViewId.put(2131363819, 52);
        indexByViewId.put(2131362426, 53);
    }

    public MainScreenBinding2(View root) {
        // 54 is the array length, one past the highest mapped slot (53). A new slot above 53 needs
        // this raised too, or the constructor indexes past the end.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 54, null, indexByViewId);
        AppCompatTextView arrowLeft = ((AppCompatTextView) bindings[20]);
        ConstraintLayout titleTop = ((ConstraintLayout) bindings[31]);
        ConstraintLayout titleContainer = ((ConstraintLayout) bindings[39]);
        LinearLayoutCompat containerRcv = ((LinearLayoutCompat) bindings[50]);
        CardView viewMaskBorder = ((CardView) bindings[47]);
        AppCompatTextView arrowRight = ((AppCompatTextView) bindings[23]);
        AppCompatTextView titleTipDetail = ((AppCompatTextView) bindings[17]);
        Group contentGroup = ((Group) bindings[53]);
        AppCompatTextView arrowTemp = ((AppCompatTextView) bindings[11]);
        AppCompatImageView arrowWrapper = ((AppCompatImageView) bindings[10]);
        AppCompatImageView errorTapIcon = ((AppCompatImageView) bindings[13]);
        AppCompatImageView backgroundVisible = ((AppCompatImageView) bindings[16]);
        AppCompatImageView counterIcon = ((AppCompatImageView) bindings[19]);
        View topDivider = ((View) bindings[22]);
        View middleDivider = ((View) bindings[25]);
        View bottomDivider = ((View) bindings[28]);
        AppCompatImageView zoomAmount = ((AppCompatImageView) bindings[51]);
        AppCompatImageView positionStart = ((AppCompatImageView) bindings[37]);
        AppCompatImageView menuButton = ((AppCompatImageView) bindings[2]);
        AppCompatImageView leftArrowIcon = ((AppCompatImageView) bindings[9]);
        AppCompatImageView errorInfoIcon = ((AppCompatImageView) bindings[12]);
        AppCompatImageView autoResolution = ((AppCompatImageView) bindings[15]);
        AppCompatImageView wallpaperTip = ((AppCompatImageView) bindings[18]);
        AppCompatImageView backgroundRefresh = ((AppCompatImageView) bindings[21]);
        AppCompatImageView modeOptions = ((AppCompatImageView) bindings[24]);
        AppCompatImageView mostRecentIcon = ((AppCompatImageView) bindings[27]);
        ConstraintLayout rootLayout = ((ConstraintLayout) bindings[0]);
        ConstraintLayout containerBottomSection = ((ConstraintLayout) bindings[3]);
        ConstraintLayout timeGroup = ((ConstraintLayout) bindings[29]);
        LinearLayout contentCounter = ((LinearLayout) bindings[43]);
        ConstraintLayout containerActive = ((ConstraintLayout) bindings[5]);
        AppCompatImageView autoMatchIcon = ((AppCompatImageView) bindings[4]);
        LinearLayoutCompat optionContainer = ((LinearLayoutCompat) bindings[36]);
        AppCompatTextView titleContainerProgress = ((AppCompatTextView) bindings[8]);
        LinearLayout buttonRow = ((LinearLayout) bindings[32]);
        SwitchCompat optionSwitch = ((SwitchCompat) bindings[30]);
        AppCompatTextView errorItemTip = ((AppCompatTextView) bindings[1]);
        AppCompatTextView arrowWrapperText = ((AppCompatTextView) bindings[14]);
        AppCompatTextView bannerLabel = ((AppCompatTextView) bindings[48]);
        AppCompatTextView errorLabel = ((AppCompatTextView) bindings[34]);
        AppCompatTextView avatarLabel = ((AppCompatTextView) bindings[45]);
        AppCompatTextView headerLabel = ((AppCompatTextView) bindings[7]);
        AppCompatTextView mainLabel = ((AppCompatTextView) bindings[46]);
        AppCompatTextView statusLabel = ((AppCompatTextView) bindings[33]);
        AppCompatTextView wallpaperLabel = ((AppCompatTextView) bindings[40]);
        AppCompatTextView borderLabel = ((AppCompatTextView) bindings[44]);
        AppCompatTextView titleLabel = ((AppCompatTextView) bindings[6]);
        AppCompatTextView selectLabel = ((AppCompatTextView) bindings[52]);
        AppCompatTextView warningLabel = ((AppCompatTextView) bindings[38]);
        AppCompatTextView detailLabel = ((AppCompatTextView) bindings[35]);
        AppCompatTextView hintLabel = ((AppCompatTextView) bindings[41]);
        AppCompatTextView topLabel = ((AppCompatTextView) bindings[42]);
        View switchDivider = ((View) bindings[49]);
        AppCompatTextView closeLabel = ((AppCompatTextView) bindings[26]);
        // The superclass takes these views by position. Many of them share a type, so swapping two
        // arguments still compiles but binds the wrong view.
        super(null, root, titleTop, titleContainer, containerRcv, viewMaskBorder, contentGroup, topDivider,
                middleDivider, bottomDivider, menuButton, rootLayout, containerBottomSection, timeGroup,
                contentCounter, optionSwitch, errorItemTip, bannerLabel, errorLabel, avatarLabel, mainLabel,
                statusLabel, wallpaperLabel, borderLabel, warningLabel, detailLabel, hintLabel, topLabel,
                switchDivider);
        // This can only run after super(), because cardView is assigned there.
        this.cardView.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so G() never sees a half-built binding.
        invalidateAll();
    }

    /**
     * The flag is set under the lock, and G() is called after the lock is released, so G() does
     * not run while holding this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit counts as pending, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Clears every bit, so C() returns false until D() is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
