/*
 * Plain view binding for a frame holding three text views; the constructor stores them by position
 * and getRoot returns the frame.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ItemTextBinding2 implements ViewBinding {
    public final FrameLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    /**
     * The three text views fill titleText, subtitleText and detailText in argument order.
     */
    public ItemTextBinding2(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootLayout = frameLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.detailText = appCompatTextView3;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
