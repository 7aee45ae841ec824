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

public abstract class SettingsBindingBase2 extends ViewDataBinding {

    /**
     * Found by id rather than passed in; findViewById yields null when the root holds no view with
     * that id, so readers must allow for null.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    /**
     * The generic findViewById result is cast on assignment, so a view of another type under this
     * id throws ClassCastException during construction.
     */
    public final android.widget.TextView periodText;
    public final ConstraintLayout bottomLayout;

    public final CardView cardView;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelText1;

    public final AppCompatTextView labelText10;

    public final AppCompatTextView labelText11;

    public final AppCompatTextView labelText12;

    public final AppCompatTextView labelText2;

    public final AppCompatTextView labelText3;

    public final AppCompatTextView labelText4;

    public final AppCompatTextView labelText5;

    public final AppCompatTextView labelText6;

    public final AppCompatTextView labelText7;

    public final AppCompatTextView labelText8;

    public final AppCompatTextView labelText9;

    public final LinearLayoutCompat optionsLayout;

    public final ConstraintLayout panelLayout;

    public final LinearLayout linearLayout;

    public final Group sectionGroup;

    public final SwitchCompat toggleSwitch;

    public SettingsBindingBase2(Object bindings, View root,
            ConstraintLayout bottomLayout, ConstraintLayout footerLayout,
            LinearLayoutCompat optionsLayout, CardView cardView, Group sectionGroup,
            View divider1, View divider2, View divider3, AppCompatImageView iconView,
            ConstraintLayout headerLayout, ConstraintLayout panelLayout, LinearLayout linearLayout,
            SwitchCompat toggleSwitch, AppCompatTextView labelText1,
            AppCompatTextView labelText2, AppCompatTextView labelText3,
            AppCompatTextView labelText4, AppCompatTextView labelText5,
            AppCompatTextView labelText6, AppCompatTextView labelText7,
            AppCompatTextView labelText8, AppCompatTextView labelText9,
            AppCompatTextView labelText10, AppCompatTextView labelText11,
            AppCompatTextView labelText12, View divider4) {
        // The third argument, 0, is the count of locally observed fields, so no field-change
        // tracking is set up.
        super(bindings, root, 0);
        // The lookup runs once, during construction, so a view added under this id later is not
        // picked up.
        this.layoutEnableFreeTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        this.periodText = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.period_text);
        // Every passed view is stored as is, with no null check. Subclasses must supply them in
        // parameter order, which differs from the order the fields are declared, for example
        // footerLayout is the second view parameter but headerLayout is the tenth.
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.cardView = cardView;
        this.sectionGroup = sectionGroup;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.panelLayout = panelLayout;
        this.linearLayout = linearLayout;
        this.toggleSwitch = toggleSwitch;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.divider4 = divider4;
    }
}
