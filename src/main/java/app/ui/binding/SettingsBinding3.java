package app.ui.binding;

import androidx.databinding.DataBindingComponent;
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

public final class SettingsBinding3 extends SettingsBindingBase2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Maps view ids to their slots in the bindings array
    static {
        // Ids map to slots 1 to 56, leaving slot 0 for the root, so any array built from this
        // table needs at least 57 entries.
        sViewsWithIds.put(2131361960, 1);
        sViewsWithIds.put(2131362705, 2);
        sViewsWithIds.put(2131363615, 3);
        sViewsWithIds.put(2131362851, 4);
        sViewsWithIds.put(2131361964, 5);
        sViewsWithIds.put(2131363114, 6);
        sViewsWithIds.put(2131363042, 7);
        sViewsWithIds.put(2131363925, 8);
        sViewsWithIds.put(2131363893, 9);
        sViewsWithIds.put(2131363520, 10);
        sViewsWithIds.put(2131362798, 11);
        sViewsWithIds.put(2131362468, 12);
        sViewsWithIds.put(2131362443, 13);
        sViewsWithIds.put(2131362799, 14);
        sViewsWithIds.put(2131362469, 15);
        sViewsWithIds.put(2131363648, 16);
        sViewsWithIds.put(2131362800, 17);
        sViewsWithIds.put(2131362470, 18);
        sViewsWithIds.put(2131362357, 19);
        sViewsWithIds.put(2131362801, 20);
        sViewsWithIds.put(2131362471, 21);
        sViewsWithIds.put(2131361876, 22);
        sViewsWithIds.put(2131362802, 23);
        sViewsWithIds.put(2131362472, 24);
        sViewsWithIds.put(2131362353, 25);
        sViewsWithIds.put(2131362803, 26);
        sViewsWithIds.put(2131362473, 27);
        sViewsWithIds.put(2131364036, 28);
        sViewsWithIds.put(2131362804, 29);
        sViewsWithIds.put(2131362474, 30);
        sViewsWithIds.put(2131362860, 31);
        sViewsWithIds.put(2131363558, 32);
        sViewsWithIds.put(2131362017, 33);
        sViewsWithIds.put(2131363541, 34);
        sViewsWithIds.put(2131363809, 35);
        sViewsWithIds.put(2131363879, 36);
        sViewsWithIds.put(2131363952, 37);
        sViewsWithIds.put(2131363410, 38);
        sViewsWithIds.put(2131362503, 39);
        sViewsWithIds.put(2131363827, 40);
        sViewsWithIds.put(2131362018, 41);
        sViewsWithIds.put(2131363810, 42);
        sViewsWithIds.put(2131363953, 43);
        sViewsWithIds.put(2131363840, 44);
        sViewsWithIds.put(2131362913, 45);
        sViewsWithIds.put(2131363811, 46);
        sViewsWithIds.put(2131363880, 47);
        sViewsWithIds.put(2131363924, 48);
        sViewsWithIds.put(2131362090, 49);
        sViewsWithIds.put(2131363867, 50);
        sViewsWithIds.put(2131363992, 51);
        sViewsWithIds.put(2131362020, 52);
        sViewsWithIds.put(2131362547, 53);
        sViewsWithIds.put(2131363819, 54);
        sViewsWithIds.put(2131362426, 55);
        sViewsWithIds.put(2131362703, 56);
    }

    /**
     * Arguments reach the base by position, not by name: contentLayout becomes footerLayout,
     * headerLayout becomes optionsLayout, footerLayout becomes headerLayout, resolutionLayout
     * becomes panelLayout, settingNameapp through settingTitle13 become labelText1 to labelText12,
     * and settingDivider5 becomes divider4.
     */
    public SettingsBinding3(Object bindings, View root,
            ConstraintLayout bottomContentLayout, ConstraintLayout contentLayout,
            LinearLayoutCompat headerLayout, CardView settingAwts, Group settingContent,
            View settingDivider, View settingDivider2, View settingDivider3,
            AppCompatImageView settingView, ConstraintLayout footerLayout,
            ConstraintLayout resolutionLayout, LinearLayout settingBottomDivider,
            SwitchCompat settingLogojointlive,
            AppCompatTextView settingNameapp, AppCompatTextView settingNamesocial,
            AppCompatTextView settingNamever, AppCompatTextView settingTitle,
            AppCompatTextView settingTitle2, AppCompatTextView settingTitle4,
            AppCompatTextView settingTitle7, AppCompatTextView settingTitle8,
            AppCompatTextView settingTitle9, AppCompatTextView settingTitle11,
            AppCompatTextView settingTitle12, AppCompatTextView settingTitle13,
            View settingDivider5) {
        super(bindings, root, bottomContentLayout, contentLayout, headerLayout, settingAwts,
                settingContent, settingDivider, settingDivider2, settingDivider3, settingView,
                footerLayout, resolutionLayout, settingBottomDivider, settingLogojointlive, settingNameapp,
                settingNamesocial, settingNamever, settingTitle, settingTitle2, settingTitle4, settingTitle7,
                settingTitle8, settingTitle9, settingTitle11, settingTitle12, settingTitle13, settingDivider5);
    }

    /**
     * The base registers no observable fields because it passes 0 to ViewDataBinding, so there is
     * never a field change to handle here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // Only widens access; the tagging itself is done by the superclass.
        super.setRootTag(view);
    }
}
