/*
 * Holds the eighteen views of a progress card in public final fields set by a subclass. They are
 * the card with its header, body, footer and actions layouts, a progress bar, and an icon. Text
 * views show the title, count, count label and status. There are also three dividers, a content
 * Group, and overlay, highlight and selection views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBaseBinding extends ViewDataBinding {

    public final LinearLayoutCompat actionsLayout;

    public final CardView cardView;

    /**
     * A ConstraintLayout Group: setting its visibility changes the views it references together.
     */
    public final Group contentGroup;

    public final View dividerBottom;

    public final View dividerMiddle;

    public final View dividerTop;

    public final View highlightView;

    public final AppCompatImageView iconView;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout footerLayout;

    public final View overlayView;

    public final ProgressBar progressBar;

    public final View selectionView;

    public final TextView countLabelView;

    public final TextView countView;

    public final AppCompatTextView statusView;

    public final AppCompatTextView titleView;

    public ProgressCardBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat actionsLayout,
                                   CardView cardView, Group contentGroup, View dividerTop, View dividerMiddle,
                                   View dividerBottom, AppCompatImageView iconView, ConstraintLayout headerLayout,
                                   ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ProgressBar progressBar,
                                   AppCompatTextView titleView, TextView countView, TextView countLabelView,
                                   AppCompatTextView statusView, View overlayView, View highlightView,
                                   View selectionView) {
        // No observable local fields are registered with the base class.
        super(bindingComponent, root, 0);
        // Assignment follows the parameter order, which puts titleView before countView and
        // countLabelView and lists the overlay, highlight and selection views last; this differs
        // from the field order, so match the parameter list.
        this.actionsLayout = actionsLayout;
        this.cardView = cardView;
        this.contentGroup = contentGroup;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.countView = countView;
        this.countLabelView = countLabelView;
        this.statusView = statusView;
        this.overlayView = overlayView;
        this.highlightView = highlightView;
        this.selectionView = selectionView;
    }
}
