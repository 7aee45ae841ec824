/*
 * View binding for a tool row layout: a ConstraintLayout root holding a frame, four icons and four
 * row containers. The constructor stores each argument as given. getRoot returns the root layout,
 * which has no separate public field.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout frame;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconTwo;
    public final LinearLayoutCompat rowFour;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowThree;
    public final LinearLayoutCompat rowTwo;

    /**
     * Icons come before rows, each in order one to four. The icons share a type and so do the
     * rows, so a swapped argument compiles but binds the wrong view.
     */
    public ToolRowBinding(ConstraintLayout root, FrameLayout frame, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, LinearLayoutCompat rowOne, LinearLayoutCompat rowTwo, LinearLayoutCompat rowThree, LinearLayoutCompat rowFour) {
        this.rootView = root;
        this.frame = frame;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
