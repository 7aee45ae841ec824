/*
 * Holds a FrameLayout root plus a title and a subtitle text view, the same shape as
 * FrameTextBinding, with getRoot returning the root typed as FrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class FrameTextPairBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public FrameTextPairBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = frameLayout;
        // Argument order is title, then subtitle.
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
