/*
 * Abstract data binding that holds typed references to twenty-nine views of a settings screen:
 * containers, a card, a group, three dividers, an icon, a switch, twelve text views and a footer
 * view. Twenty-seven of them are passed to the constructor in the same order as the fields and
 * copied in. Two more, layoutEnableFreeTrial and layoutContentPw, are looked up by id under
 * rootView once the superclass constructor has stored the root. Unlike the passed views, whose
 * parameters are marked non-null, those two are null when the layout has no view with that id.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class SettingsRowBinding2 extends ViewDataBinding {

    /**
     * Typed as ConstraintLayout, so the result of findViewById is cast on assignment, and a view
     * with this id of another type throws ClassCastException during construction.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutContentPw;
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout categoryContainer;
    public final LinearLayoutCompat sectionLayout;
    public final CardView cardLayout;
    public final Group bottomDivider;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final AppCompatImageView item2Icon;
    /**
     * A view passed in by the caller, distinct from the root returned by getRoot unless the caller
     * passes the same view for both.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout presetContainer;
    public final ConstraintLayout volumeContainer;
    public final LinearLayout switchLayout;
    /**
     * The switch is only referenced here; this binding tracks no fields, so changes to its checked
     * state do not mark it dirty.
     */
    public final SwitchCompat item2Switch;
    public final AppCompatTextView headerTitle;
    public final AppCompatTextView presetTitle;
    public final AppCompatTextView sectionSubtitle;
    public final AppCompatTextView sectionDescription;
    public final AppCompatTextView sectionHeader;
    public final AppCompatTextView genreLabel;
    public final AppCompatTextView item1Label;
    public final AppCompatTextView item2Label;
    public final AppCompatTextView item3Label;
    public final AppCompatTextView settingsTitle;
    public final AppCompatTextView categoryTitle;
    public final AppCompatTextView volumeLabel;
    public final View footerView;

    /**
     * Each parameter fills the field of the same name. Twelve of them are AppCompatTextView, so
     * swapping two such arguments compiles but puts each label in the wrong field.
     */
    public SettingsRowBinding2(
            @Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull ConstraintLayout headerContainer,
            @NonNull ConstraintLayout categoryContainer,
            @NonNull LinearLayoutCompat sectionLayout,
            @NonNull CardView cardLayout,
            @NonNull Group bottomDivider,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull AppCompatImageView item2Icon,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout presetContainer,
            @NonNull ConstraintLayout volumeContainer,
            @NonNull LinearLayout switchLayout,
            @NonNull SwitchCompat item2Switch,
            @NonNull AppCompatTextView headerTitle,
            @NonNull AppCompatTextView presetTitle,
            @NonNull AppCompatTextView sectionSubtitle,
            @NonNull AppCompatTextView sectionDescription,
            @NonNull AppCompatTextView sectionHeader,
            @NonNull AppCompatTextView genreLabel,
            @NonNull AppCompatTextView item1Label,
            @NonNull AppCompatTextView item2Label,
            @NonNull AppCompatTextView item3Label,
            @NonNull AppCompatTextView settingsTitle,
            @NonNull AppCompatTextView categoryTitle,
            @NonNull AppCompatTextView volumeLabel,
            @NonNull View footerView) {


        // Java requires this call to come first; the 0 says that no observable fields are tracked.
        super(bindingComponent, rootView, 0);
        // findViewById searches rootView and everything under it, and returns null when no view
        // matches.
        this.layoutEnableFreeTrial = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        this.layoutContentPw = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_content_pw);

        this.headerContainer = headerContainer;
        this.categoryContainer = categoryContainer;
        this.sectionLayout = sectionLayout;
        this.cardLayout = cardLayout;
        this.bottomDivider = bottomDivider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.item2Icon = item2Icon;
        this.rootLayout = rootLayout;
        this.presetContainer = presetContainer;
        this.volumeContainer = volumeContainer;
        this.switchLayout = switchLayout;
        this.item2Switch = item2Switch;
        this.headerTitle = headerTitle;
        this.presetTitle = presetTitle;
        this.sectionSubtitle = sectionSubtitle;
        this.sectionDescription = sectionDescription;
        this.sectionHeader = sectionHeader;
        this.genreLabel = genreLabel;
        this.item1Label = item1Label;
        this.item2Label = item2Label;
        this.item3Label = item3Label;
        this.settingsTitle = settingsTitle;
        this.categoryTitle = categoryTitle;
        this.volumeLabel = volumeLabel;
        this.footerView = footerView;
    }

}
