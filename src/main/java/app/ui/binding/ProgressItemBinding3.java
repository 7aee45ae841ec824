/*
 * Plain view-binding holder for a layout rooted at a ConstraintLayout with a content layout, an
 * icon, a circular progress indicator and a title; it only stores the views it is given and hands
 * back the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressItemBinding3 implements ViewBinding {
    public final LinearLayoutCompat contentLayout;

    public final AppCompatImageView iconView;

    public final CircularProgressIndicator progressIndicator;

    public final AppCompatTextView titleText;

    public final ConstraintLayout rootLayout;

    /**
     * Each view is assigned as passed, with no lookup or null check; the root comes first among
     * the arguments although its field is declared last.
     */
    public ProgressItemBinding3(ConstraintLayout rootLayout, LinearLayoutCompat contentLayout,
            AppCompatImageView iconView, CircularProgressIndicator progressIndicator,
            AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
