/*
 * Abstract binding base for a card. Its constructor stores nine plain views and four objects of
 * other binding types in final public fields. It keeps no state beyond these references and binds
 * nothing itself; a subclass supplies the views it has already found.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ToolCardBinding extends ViewDataBinding {
    public ToolCardBinding(Object bindingComponent, View view, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth, ToolRowBinding panelA, OptionsBinding panelB, ResultsBinding itemLeft, ResultsBinding itemRight, ConstraintLayout cardLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView badgeImage, AppCompatTextView badgeText) {
        // The 0 means there are no observable local fields for ViewDataBinding to watch.
        super(bindingComponent, view, 0);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.panelA = panelA;
        this.panelB = panelB;
        this.itemLeft = itemLeft;
        this.itemRight = itemRight;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }

    /**
     * The field order differs from the constructor order, which is harmless because assignment is
     * by name.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final AppCompatImageView iconFourth;
    /**
     * This field, panelB, itemLeft and itemRight hold binding objects rather than views. itemLeft
     * and itemRight share the type ResultsBinding.
     */
    public final ToolRowBinding panelA;
    public final OptionsBinding panelB;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView badgeText;
    public final ResultsBinding itemLeft;
    public final ResultsBinding itemRight;
    public final ConstraintLayout cardLayout;
}
