/*
 * Keeps a progress row's root FrameLayout together with its ProgressBar and two text views, all
 * assigned once in the constructor. The root is held in a private field returned by getRoot() and
 * also in the public field root. Both refer to the same view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProgressItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final AppCompatTextView subtitleView;

    public ProgressItemBinding(FrameLayout rootView,
            ProgressBar progressBar,
            TextView titleView,
            AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.root = rootView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * This returns the private copy of the root, which is the same object as the public root
     * field.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
