/*
 * Holds a list row's root FrameLayout and its four child views so callers can reach them without
 * lookups. The root is kept twice, privately for getRoot() and in the public field root. Both
 * refer to the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ListItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final FrameLayout container;
    public final AppCompatTextView labelView;

    public ListItemBinding(FrameLayout rootView,
            AppCompatTextView titleView,
            AppCompatImageView iconView,
            FrameLayout container,
            AppCompatTextView labelView) {
        this.rootView = rootView;
        this.root = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
        this.labelView = labelView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
