/*
 * Gives the instructions dialog's code its views as final fields, set at construction; getRoot
 * returns the outer FrameLayout with its exact type, so callers need no cast.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the overlay-instructions dialog: close button, title, and the add-arrow and
 * don't-show-again rows in a FrameLayout.
 */
public final class TextHighlightBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatImageView btnClose;
    public final AppCompatTextView txtTitle;
    public final LinearLayoutCompat btnAddArrow;
    public final FrameLayout rootLayout;
    public final LinearLayoutCompat btnDontShowAgain;

    /**
     * Stores references only. btnAddArrow and btnDontShowAgain are both LinearLayoutCompat, so
     * swapping those arguments compiles yet gives each field the other row.
     */
    public TextHighlightBinding(FrameLayout rootView, AppCompatImageView btnClose, AppCompatTextView txtTitle,
            LinearLayoutCompat btnAddArrow, FrameLayout rootLayout, LinearLayoutCompat btnDontShowAgain) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.txtTitle = txtTitle;
        this.btnAddArrow = btnAddArrow;
        this.rootLayout = rootLayout;
        this.btnDontShowAgain = btnDontShowAgain;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
