/*
 * Holds the root ConstraintLayout and four views passed to its constructor as fields and returns
 * the root from getRoot, as ViewBinding requires; no view lookup or rebinding happens here.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarCompactBinding implements ViewBinding {
    /**
     * Kept apart from rootLayout; getRoot always returns this one, even if the two arguments
     * differ.
     */
    private final ConstraintLayout rootView;

    public ToolbarCompactBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, View dividerView, AppCompatImageView iconView, AppCompatImageView closeView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.closeView = closeView;
    }

    public final ConstraintLayout rootLayout;

    public final View dividerView;

    public final AppCompatImageView iconView;

    public final AppCompatImageView closeView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
