/*
 * Abstract data-binding base for a row with a switch, a card, icons and four text views. Most
 * views arrive as constructor arguments, but two are looked up on the root with findViewById
 * during construction, so they exist only if the layout has those ids. Subclasses supply the views
 * and any binding logic.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class SwitchItemBinding extends ViewDataBinding {

    /**
     * Null when the inflated layout has no view with this id, because findViewById returns null in
     * that case.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    /**
     * Looked up the same way, and null under the same condition.
     */
    public final android.view.View view8;
    public final AppCompatImageView badgeIcon;
    public final CardView card;
    public final LinearLayoutCompat container;
    public final View divider;
    public final Group group;
    public final AppCompatImageView iconView;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final AppCompatTextView subtitleText;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView titleText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView valueText;

    public SwitchItemBinding(Object dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, Group group, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view2, AppCompatImageView appCompatImageView2) {
        // 0 observable local fields, so no field listeners are set up.
        super(dataBindingComponent, view, 0);
        // findViewById's generic result is cast to the field type on assignment, so a view of
        // another class under this id throws ClassCastException here.
        this.layoutEnableFreeTrial = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        this.view8 = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.view8);
        // The remaining views are stored positionally: the four text arguments become title,
        // subtitle, value and action in that order, and the final View and image become divider
        // and badgeIcon.
        this.container = linearLayoutCompat;
        this.card = cardView;
        this.group = group;
        this.iconView = appCompatImageView;
        this.leftPanel = constraintLayout;
        this.rightPanel = constraintLayout2;
        this.toggleSwitch = switchCompat;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.valueText = appCompatTextView3;
        this.actionText = appCompatTextView4;
        this.divider = view2;
        this.badgeIcon = appCompatImageView2;
    }
}
