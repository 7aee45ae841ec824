/*
 * Declares the typed views of the player panel binding and sets them all in one constructor call,
 * with PlayerPanelBinding supplying each argument from its mapBindings slot. The fields are final
 * and assigned only here, so they stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerPanelBindingBase extends ViewDataBinding {

    /**
     * Target of the drawable set in PlayerPanelBinding.executeBindings; the subclass fills it from
     * slot 1, which is found by tag.
     */
    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final LinearLayoutCompat contentRow;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final LinearLayoutCompat headerRow;

    @NonNull
    public final Group groupControls;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final AppCompatImageView thumbImage;

    /**
     * Filled by PlayerPanelBinding from slot 0, the root view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final LinearLayout extraRow;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * The media3 PlayerView that PlayerPanelBinding takes from slot 2.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout bottomRow;

    /**
     * Parameters are positional. A caller that swaps two views of the same type, such as the three
     * TextViews or the LinearLayouts, still compiles but binds the wrong views.
     */
    public PlayerPanelBindingBase(@Nullable DataBindingComponent component, @NonNull View rootView,
                                   @NonNull AppCompatImageView imageIcon, @NonNull LinearLayoutCompat contentRow,
                                   @NonNull CardView cardContainer, @NonNull LinearLayoutCompat headerRow,
                                   @NonNull Group groupControls, @NonNull LinearLayout footerRow,
                                   @NonNull AppCompatImageView thumbImage, @NonNull ConstraintLayout contentLayout,
                                   @NonNull TextView titleText, @NonNull ProgressBar progressBar,
                                   @NonNull AppCompatTextView actionText, @NonNull LinearLayout extraRow,
                                   @NonNull TextView primaryText, @NonNull TextView secondaryText,
                                   @NonNull AppCompatImageView badgeImage, @NonNull PlayerView playerView,
                                   @NonNull View topDivider, @NonNull View bottomDivider,
                                   @NonNull LinearLayout bottomRow) {
        // The local field count of 0 tells ViewDataBinding that this binding registers no
        // observable fields.
        super(component, rootView, 0);
        this.imageIcon = imageIcon;
        this.contentRow = contentRow;
        this.cardContainer = cardContainer;
        this.headerRow = headerRow;
        this.groupControls = groupControls;
        this.footerRow = footerRow;
        this.thumbImage = thumbImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.actionText = actionText;
        this.extraRow = extraRow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.badgeImage = badgeImage;
        this.playerView = playerView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.bottomRow = bottomRow;
    }
}
