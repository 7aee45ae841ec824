/*
 * Abstract binding for player layouts that stores ten views: a controls row, a card, a group, a
 * thumbnail image, the player container, a progress bar, three text labels and a media3
 * PlayerView. Subclasses such as CardPlayerBinding pass them in one fixed argument order, and
 * since every field is final none can be replaced afterwards.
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
import androidx.media3.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerBindingBase extends ViewDataBinding {

    public final LinearLayoutCompat controlsRow;

    public final CardView cardView;

    public final Group groupView;

    public final AppCompatImageView thumbnailView;

    public final ConstraintLayout playerContainer;

    public final ProgressBar progressBar;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView detailLabel;

    public final PlayerView playerView;

    public final AppCompatTextView titleLabel;

    public PlayerBindingBase(Object dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, Group group, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ProgressBar progressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, PlayerView playerView) {
        // Zero observed fields; these bindings only hold view references.
        super(dataBindingComponent, view, 0);
        this.controlsRow = linearLayoutCompat;
        this.cardView = cardView;
        this.groupView = group;
        this.thumbnailView = appCompatImageView;
        this.playerContainer = constraintLayout;
        this.progressBar = progressBar;
        // The three text parameters are assigned to title, subtitle and detail in argument order,
        // which differs from the order the fields are declared in, so callers must follow the
        // parameter order.
        this.titleLabel = appCompatTextView;
        this.subtitleLabel = appCompatTextView2;
        this.detailLabel = appCompatTextView3;
        this.playerView = playerView;
    }
}
