/*
 * Data-binding base for a large layout, holding its header, main, item and switch containers, a
 * card, a group, dividers, an arrow icon and a set of texts. Every view except two comes in
 * through the constructor and is stored in the field of the same name; those two are looked up by
 * id in the root view. No binding logic lives here; subclasses supply the views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class SettingsDetailBinding extends ViewDataBinding {

    /**
     * Declared with a fully qualified type even though ConstraintLayout is imported; both name the
     * same class.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutContentPw;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout mainLayout;

    public final LinearLayoutCompat sectionRow;

    public final CardView cardView;

    /**
     * Changing this Group's visibility changes the visibility of every view it references in its
     * ConstraintLayout.
     */
    public final Group group;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final AppCompatImageView arrowIcon;

    public final ConstraintLayout itemLayout1;

    public final ConstraintLayout itemLayout2;

    public final ConstraintLayout itemLayout3;

    public final LinearLayout switchRow;

    public final SwitchCompat switchControl;

    public final AppCompatTextView titleText1;

    public final AppCompatTextView titleText2;

    public final AppCompatTextView titleText3;

    public final AppCompatTextView titleText4;

    public final AppCompatTextView titleText5;

    public final AppCompatTextView titleText6;

    public final AppCompatTextView titleText7;

    public final AppCompatTextView titleText8;

    public final AppCompatTextView titleText9;

    public final AppCompatTextView titleText10;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final View footerDivider;

    /**
     * Many parameters share a type, so passing views in the wrong order still compiles and quietly
     * swaps fields; subclasses must follow this parameter order exactly.
     */
    public SettingsDetailBinding(Object bindingComponent, View view, ConstraintLayout headerLayout,
                                 ConstraintLayout mainLayout, LinearLayoutCompat sectionRow, CardView cardView,
                                 Group group, View divider1, View divider2, View divider3,
                                 AppCompatImageView arrowIcon, ConstraintLayout itemLayout1,
                                 ConstraintLayout itemLayout2, ConstraintLayout itemLayout3,
                                 LinearLayout switchRow, SwitchCompat switchControl,
                                 AppCompatTextView titleText1, AppCompatTextView titleText2,
                                 AppCompatTextView titleText3, AppCompatTextView titleText4,
                                 AppCompatTextView titleText5, AppCompatTextView titleText6,
                                 AppCompatTextView titleText7, AppCompatTextView titleText8,
                                 AppCompatTextView titleText9, AppCompatTextView titleText10,
                                 AppCompatTextView subtitleText, AppCompatTextView valueText, View footerDivider) {
        // A local field count of 0 registers no observable fields, so onFieldChange has nothing to
        // report.
        super(bindingComponent, view, 0);
        // findViewById searches the root's subtree and returns null when no view has that id, so
        // both looked-up fields can be null with a layout that lacks them; check them before use.
        this.layoutEnableFreeTrial = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        this.layoutContentPw = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_content_pw);
        // Each remaining argument is copied straight into its field with no null check, so a null
        // argument leaves a null field.
        this.headerLayout = headerLayout;
        this.mainLayout = mainLayout;
        this.sectionRow = sectionRow;
        this.cardView = cardView;
        this.group = group;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.arrowIcon = arrowIcon;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.switchRow = switchRow;
        this.switchControl = switchControl;
        this.titleText1 = titleText1;
        this.titleText2 = titleText2;
        this.titleText3 = titleText3;
        this.titleText4 = titleText4;
        this.titleText5 = titleText5;
        this.titleText6 = titleText6;
        this.titleText7 = titleText7;
        this.titleText8 = titleText8;
        this.titleText9 = titleText9;
        this.titleText10 = titleText10;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerDivider = footerDivider;
    }


}
