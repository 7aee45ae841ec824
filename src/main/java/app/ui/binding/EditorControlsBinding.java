/*
 * Holds the views of the paywall's controls panel that the caller has already found and passes in.
 * It looks nothing up and checks nothing, so each field is exactly the argument it was given, null
 * included. getRoot narrows its return type to ConstraintLayout, so callers get the layout without
 * a cast.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The controls panel included in the layout_purchase_japan_1 paywall (ItemEditorBinding checks its views). */
public final class EditorControlsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frame;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageFour;
    public final LinearLayoutCompat listOne;
    public final LinearLayoutCompat listTwo;
    public final LinearLayoutCompat listThree;
    public final LinearLayoutCompat listFour;

    /**
     * The four images come before the four lists, each in one-to-four order. Several arguments
     * share a type, so swapping two of them still compiles but puts views in the wrong fields. The
     * names here only follow the order in which the caller passes them.
     */
    public EditorControlsBinding(ConstraintLayout rootView, FrameLayout frame, AppCompatImageView imageOne,
            AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatImageView imageFour,
            LinearLayoutCompat listOne, LinearLayoutCompat listTwo, LinearLayoutCompat listThree,
            LinearLayoutCompat listFour) {
        this.rootView = rootView;
        this.frame = frame;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
    }

    /**
     * Returns the rootView given to the constructor, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
