package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import N0.b_2;
import N0.g_2;

/**
 * Abstract holder for a frame with two icons and an anchor view. ControlPanelBinding2 is the
 * concrete subclass and adds the dirty flags.
 */
public abstract class OverlayFrameBinding extends g_2 {
    @NonNull
    public final AppCompatImageView iconPrimary;

    @NonNull
    public final View anchorView;

    @NonNull
    public final AppCompatImageView iconSecondary;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * anchorView comes before iconPrimary here, although its field is declared after. An image
     * view also fits the View parameter, so passing them in the wrong order still compiles.
     */
    public OverlayFrameBinding(b_2 bindingComponent, View root, View anchorView, AppCompatImageView iconPrimary,
                               AppCompatImageView iconSecondary, FrameLayout frameContainer, ConstraintLayout rootLayout) {
        super(0, root, bindingComponent);
        this.anchorView = anchorView;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
    }
}
