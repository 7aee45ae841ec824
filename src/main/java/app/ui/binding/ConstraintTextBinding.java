/*
 * View binding that holds a ConstraintLayout root with its title and subtitle text views, and
 * returns the root typed as ConstraintLayout from getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public ConstraintTextBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        // The first text argument is the title and the second the subtitle.
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
