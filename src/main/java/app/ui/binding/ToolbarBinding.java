/*
 * A view binding for a toolbar layout: it stores the views handed to its constructor in final
 * fields and returns the separately kept root ConstraintLayout from getRoot; unlike the data
 * bindings it has no flags or rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    // The first view and the title view are accepted but not kept
    public ToolbarBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, View dividerView, AppCompatImageView iconView, AppCompatImageView titleView, AppCompatImageView closeView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.closeView = closeView;
    }

    /**
     * Though declared after the constructor, a final field can be assigned there; Java does not
     * depend on textual order for that.
     */
    public final ConstraintLayout rootLayout;

    public final View dividerView;

    public final AppCompatImageView iconView;

    public final AppCompatImageView closeView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
