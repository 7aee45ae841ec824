/*
 * View binding pairing a FrameLayout root with its title and subtitle text views; getRoot returns
 * that root typed as FrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class FrameTextBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public FrameTextBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = frameLayout;
        // The first text argument is stored as the title, the second as the subtitle.
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
