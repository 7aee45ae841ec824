/*
 * Holds final references to the views of a card-style list item: an icon, an image, an action
 * icon, three text views, a divider and the panels and group that contain them. A subclass finds
 * the views and passes them in, and the constructor stores each one once. Because every field is
 * final, the set of views a caller reaches stays fixed for the life of the binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class AbstractItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final LinearLayoutCompat contentPanel;
    public final CardView cardView;
    public final Group contentGroup;
    public final AppCompatImageView imageView;
    public final AppCompatImageView actionIcon;
    public final ConstraintLayout containerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final View divider;

    /**
     * Each parameter is stored in the field of the same name. Three of them are AppCompatImageView
     * and three are AppCompatTextView, so a subclass that swaps two of them still compiles but
     * wires the wrong view.
     */
    public AbstractItemBinding(
            Object bindingComponent,
            View view,
            AppCompatImageView iconView,
            LinearLayoutCompat contentPanel,
            CardView cardView,
            Group contentGroup,
            AppCompatImageView imageView,
            AppCompatImageView actionIcon,
            ConstraintLayout containerLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView detailText,
            View divider) {
        // The third argument is the count of observable local fields, and it is 0, so the base
        // class tracks no observables for this binding.
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.contentPanel = contentPanel;
        this.cardView = cardView;
        this.contentGroup = contentGroup;
        this.imageView = imageView;
        this.actionIcon = actionIcon;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
    }
}
