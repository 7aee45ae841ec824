/*
 * Abstract base for a layout with an anchor view, two image views and a frame container inside a
 * constraint root. It stores the views its subclass has already found and passes the root on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class OverlayFrameBinding extends ViewDataBinding {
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

    public OverlayFrameBinding(Object bindingComponent, View root, View anchorView, AppCompatImageView iconPrimary,
                               AppCompatImageView iconSecondary, FrameLayout frameContainer, ConstraintLayout rootLayout) {
        // The 0 tells ViewDataBinding that this layout tracks no observable fields, which matches
        // ControlPanelBinding2's onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.anchorView = anchorView;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
    }
}
