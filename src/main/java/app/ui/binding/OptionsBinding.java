/*
 * View binding for an options layout: a ConstraintLayout root, four row containers, a label and an
 * icon. The constructor stores each argument as given, and getRoot returns the same layout object
 * as the public root field.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class OptionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    public final ConstraintLayout root;
    public final LinearLayoutCompat rowFour;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowThree;
    public final LinearLayoutCompat rowTwo;

    /**
     * Rows come in order one, two, three, four. All four share a type, so swapping arguments
     * compiles but binds rows to the wrong fields.
     */
    public OptionsBinding(ConstraintLayout root, LinearLayoutCompat rowOne, LinearLayoutCompat rowTwo, LinearLayoutCompat rowThree, LinearLayoutCompat rowFour, AppCompatTextView label, AppCompatImageView icon) {
        this.rootView = root;
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
