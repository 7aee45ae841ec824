/*
 * Holds the paywall plan options' views, all passed in by the caller. It finds nothing and checks
 * nothing, so each field is exactly its argument, null included. getRoot narrows the ViewBinding
 * return type to ConstraintLayout.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The plan options included in the layout_purchase_japan_1 paywall (ItemEditorBinding checks its views). */
public final class EditorOptionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat listOne;
    public final LinearLayoutCompat listTwo;
    public final LinearLayoutCompat listThree;
    public final LinearLayoutCompat listFour;
    public final AppCompatTextView text;
    public final AppCompatImageView image;

    /**
     * The four lists come first, in one-to-four order, then the text and the image. The four lists
     * share a type, so passing them in a different order still compiles but mixes up listOne
     * through listFour.
     */
    public EditorOptionsBinding(ConstraintLayout rootView, LinearLayoutCompat listOne, LinearLayoutCompat listTwo,
            LinearLayoutCompat listThree, LinearLayoutCompat listFour, AppCompatTextView text,
            AppCompatImageView image) {
        this.rootView = rootView;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.text = text;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
