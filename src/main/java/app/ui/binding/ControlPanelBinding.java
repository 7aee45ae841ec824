/*
 * An abstract data binding that holds final references to twenty views of one panel layout, handed
 * in once by a subclass constructor after it has looked them up and cast them. Callers then reach
 * each view as a typed field. No field is observed and no binding logic lives here; dirty tracking
 * and rebinding are left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ControlPanelBinding extends ViewDataBinding {

    public final LinearLayoutCompat containerLayout;

    public final CardView cardView;

    public final View dividerView;

    /**
     * A ConstraintLayout helper whose visibility is applied to the views it references, so one
     * call can show or hide several of them.
     */
    public final Group groupView;

    public final View topDivider;

    public final View middleDivider;

    public final View bottomDivider;

    public final AppCompatImageView iconView;

    /**
     * Typed as ConstraintLayout, so the subclass must cast the view it passes to that class before
     * calling this constructor.
     */
    public final ConstraintLayout rootLayout;

    public final View overlayView;

    public final View badgeView;

    public final View labelView;

    public final View valueView;

    public final View hintView;

    public final View accentView;

    public final ProgressBar progressBar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    public final View footerView;

    public ControlPanelBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat containerLayout, CardView cardView, View dividerView, Group groupView, View topDivider, View middleDivider, View bottomDivider, AppCompatImageView iconView, ConstraintLayout rootLayout, View overlayView, View badgeView, View labelView, View valueView, View hintView, View accentView, ProgressBar progressBar, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText, View footerView) {
        // The 0 is the local field count: this binding observes no observable fields, so the base
        // sets up no field listeners.
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.groupView = groupView;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.accentView = accentView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerView = footerView;
    }
}
