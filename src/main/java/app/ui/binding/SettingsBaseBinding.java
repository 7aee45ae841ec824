/*
 * Abstract holder for a settings screen's views. A generated subclass passes most of them in, and
 * the constructor looks up three more by id from the root. The constructor reserves one observable
 * field slot with the library and stores each reference in a final field. stateHelper holds
 * another binding object (a ContainerBindingBase) rather than a view.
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

public abstract class SettingsBaseBinding extends ViewDataBinding {

    /**
     * Looked up by id rather than passed in, so it is null when the inflated layout has no view
     * with that id.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    /**
     * Also found by id; the field is typed as a plain TextView, so any TextView subclass at that
     * id fits.
     */
    public final android.widget.TextView periodText;

    public final android.widget.TextView priceText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final LinearLayoutCompat optionsLayout;
    public final CardView cardView;
    public final Group itemGroup;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final LinearLayout listLayout;
    /**
     * A nested binding object, not a view; its own views are reached through it.
     */
    public final ContainerBindingBase stateHelper;
    public final AppCompatImageView arrowImage;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView summaryText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView badgeText;
    public final AppCompatTextView tagText;
    /**
     * Declared only as View, so no specific widget class can be assumed.
     */
    public final View divider;

    /**
     * 24 views arrive as arguments and are stored in parameter order; the three id lookups need
     * root and so come first, after super().
     */
    public SettingsBaseBinding(Object bindingComponent, View root, ConstraintLayout topLayout, ConstraintLayout middleLayout, LinearLayoutCompat optionsLayout, CardView cardView, Group itemGroup, AppCompatImageView iconImage, ConstraintLayout contentLayout, ConstraintLayout footerLayout, LinearLayout listLayout, ContainerBindingBase stateHelper, AppCompatImageView arrowImage, SwitchCompat toggleSwitch, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView labelText, AppCompatTextView hintText, AppCompatTextView summaryText, AppCompatTextView detailText, AppCompatTextView captionText, AppCompatTextView footerText, AppCompatTextView badgeText, AppCompatTextView tagText, View divider) {
        // The 1 reserves one local observable field slot with the library, unlike the other base
        // bindings here, which pass 0.
        super(bindingComponent, root, 1);
        // findViewById searches root's whole subtree and takes the first match, so these ids must
        // be unique within that layout.
        this.layoutEnableFreeTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        this.periodText = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.period_text);
        this.priceText = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.price_text);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.optionsLayout = optionsLayout;
        this.cardView = cardView;
        this.itemGroup = itemGroup;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
        this.stateHelper = stateHelper;
        this.arrowImage = arrowImage;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.tagText = tagText;
        this.divider = divider;
    }
}
