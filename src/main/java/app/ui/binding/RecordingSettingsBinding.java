/*
 * Holds every view of a recording-settings screen for a data-binding subclass. Most views arrive
 * as constructor arguments already found by the caller, but two, trialLabel and
 * layoutEnableFreeTrial, are looked up in the root by id. The constructor first hands the root to
 * ViewDataBinding with no observable fields, then does the two lookups and stores the remaining
 * arguments. All fields are final, so the set of views is fixed once the binding exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.widget.GradientTextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordingSettingsBinding extends ViewDataBinding {

    public final android.widget.TextView trialLabel;

    /**
     * Follows the same lookup rule as trialLabel: it is null if the id is absent from the inflated
     * layout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    /**
     * Declared as a plain LinearLayout, whereas actionRow and switchRow are LinearLayoutCompat, so
     * code that uses it needs the plain type.
     */
    @NonNull
    public final LinearLayout sectionList;

    @NonNull
    public final GradientTextView gradientTitle;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final LinearLayoutCompat actionRow;

    @NonNull
    public final LinearLayoutCompat switchRow;

    /**
     * A SwitchCompat, so its checked state is read and listened to through the CompoundButton API.
     */
    @NonNull
    public final SwitchCompat recordSwitch;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View footerDivider;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout.
     */
    @NonNull
    public final Group infoGroup;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconSeven;

    @NonNull
    public final AppCompatImageView iconEight;

    @NonNull
    public final AppCompatImageView iconNine;

    @NonNull
    public final AppCompatImageView iconTen;

    @NonNull
    public final AppCompatImageView iconEleven;

    @NonNull
    public final AppCompatImageView iconTwelve;

    @NonNull
    public final AppCompatImageView iconThirteen;

    @NonNull
    public final AppCompatImageView iconFourteen;

    @NonNull
    public final AppCompatImageView iconFifteen;

    @NonNull
    public final AppCompatImageView iconSixteen;

    @NonNull
    public final AppCompatImageView iconSeventeen;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final ConstraintLayout sectionThree;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final AppCompatTextView labelSeven;

    @NonNull
    public final AppCompatTextView labelEight;

    @NonNull
    public final AppCompatTextView valueOne;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final AppCompatTextView valueThree;

    @NonNull
    public final AppCompatTextView valueFour;

    @NonNull
    public final CardView infoCard;

    /**
     * Parameters are positional and many share the AppCompatImageView or AppCompatTextView type,
     * so swapping two of them compiles but binds the wrong view. Their order also differs from the
     * order the fields are declared in, so match parameters to fields by name, not by position,
     * when editing.
     */
    public RecordingSettingsBinding(Object bindingComponent, View root, AppCompatImageView backButton,
                                    ConstraintLayout topLayout, ConstraintLayout bottomLayout,
                                    LinearLayoutCompat actionRow, CardView infoCard, Group infoGroup,
                                    AppCompatImageView iconOne, AppCompatImageView iconTwo,
                                    AppCompatImageView iconThree, AppCompatImageView iconFour,
                                    View dividerOne, View dividerTwo, View dividerThree,
                                    AppCompatImageView iconFive, AppCompatImageView iconSix,
                                    AppCompatImageView iconSeven, AppCompatImageView iconEight,
                                    AppCompatImageView iconNine, AppCompatImageView iconTen,
                                    AppCompatImageView iconEleven, AppCompatImageView iconTwelve,
                                    AppCompatImageView iconThirteen, AppCompatImageView iconFourteen,
                                    AppCompatImageView iconFifteen, ConstraintLayout sectionOne,
                                    ConstraintLayout sectionTwo, LinearLayout sectionList,
                                    ConstraintLayout sectionThree, AppCompatImageView iconSixteen,
                                    LinearLayoutCompat switchRow, SwitchCompat recordSwitch,
                                    AppCompatTextView labelOne, AppCompatTextView labelTwo,
                                    AppCompatTextView labelThree, AppCompatTextView labelFour,
                                    AppCompatTextView labelFive, AppCompatTextView labelSix,
                                    AppCompatTextView labelSeven, AppCompatTextView labelEight,
                                    AppCompatImageView iconSeventeen, AppCompatTextView valueOne,
                                    AppCompatTextView valueTwo, AppCompatTextView valueThree,
                                    AppCompatTextView valueFour, GradientTextView gradientTitle,
                                    View footerDivider) {
        // Must come first; the 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Searches root and its descendants once, at construction, so a view added later with this
        // id is not picked up.
        this.trialLabel = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.trial_label);
        this.layoutEnableFreeTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        // Each remaining field copies its argument as given; nothing more is looked up or checked.
        this.backButton = backButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.actionRow = actionRow;
        this.infoCard = infoCard;
        this.infoGroup = infoGroup;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
        this.iconThirteen = iconThirteen;
        this.iconFourteen = iconFourteen;
        this.iconFifteen = iconFifteen;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionList = sectionList;
        this.sectionThree = sectionThree;
        this.iconSixteen = iconSixteen;
        this.switchRow = switchRow;
        // recordSwitch is stored as passed, and its listener and checked state are left to the
        // code that holds the binding.
        this.recordSwitch = recordSwitch;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.iconSeventeen = iconSeventeen;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        // gradientTitle and footerDivider are the last two arguments; adding a view means
        // extending the parameter list and every caller together.
        this.gradientTitle = gradientTitle;
        this.footerDivider = footerDivider;
    }
}
