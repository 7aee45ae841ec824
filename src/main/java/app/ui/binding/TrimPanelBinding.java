/*
 * Gives one set of View-typed fields to two different layouts: a card-based one and a
 * constraint-based one with a seek bar and a switch. Each constructor maps its layout's views onto
 * the shared fields, and getRoot returns whichever root that constructor stored. Callers must know
 * which constructor built the binding before casting a field to a specific widget type.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

// Shared by two layouts; each constructor fills the same fields from its own views.
public final class TrimPanelBinding implements ViewBinding {
    /**
     * For the card layout this is the same CardView as the root; for the constraint layout it is
     * the Group, not the root.
     */
    public final View containerView;

    public final View contentView;

    /**
     * An ImageView from the first constructor but an AppCompatSeekBar from the second, so a cast
     * to SeekBar holds only for the constraint layout.
     */
    public final View controlView;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconImage;

    public final View toggleView;

    public final View actionView;

    public final TextView labelText;

    public final AppCompatTextView subtitleText;

    public final TextView startText;

    public final TextView endText;

    private final View rootView;

    public TrimPanelBinding(CardView cardView, View view, ImageView imageView, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, ImageView imageView2, RelativeLayout relativeLayout, TextView textView, AppCompatTextView appCompatTextView2, TextView textView2, TextView textView3) {
        this.rootView = cardView;
        this.containerView = cardView;
        this.contentView = view;
        this.controlView = imageView;
        this.titleText = appCompatTextView;
        this.iconImage = appCompatImageView;
        this.toggleView = imageView2;
        this.actionView = relativeLayout;
        this.labelText = textView;
        this.subtitleText = appCompatTextView2;
        this.startText = textView2;
        this.endText = textView3;
    }

    /**
     * Text views are not mapped in argument order: the second goes to subtitleText and the third
     * to actionView, while the fourth, fifth and sixth fill labelText, startText and endText.
     */
    public TrimPanelBinding(ConstraintLayout constraintLayout, Group group, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, AppCompatSeekBar appCompatSeekBar, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        this.rootView = constraintLayout;
        this.containerView = group;
        this.contentView = constraintLayout2;
        this.controlView = appCompatSeekBar;
        this.titleText = appCompatTextView;
        this.iconImage = appCompatImageView;
        this.toggleView = switchCompat;
        this.actionView = appCompatTextView3;
        this.labelText = appCompatTextView4;
        this.subtitleText = appCompatTextView2;
        this.startText = appCompatTextView5;
        this.endText = appCompatTextView6;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
