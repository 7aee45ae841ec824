/*
 * View binding for a title row: a title and a subtitle text view with a top and a bottom divider.
 * The constructor stores each argument as given, and the root field and getRoot return the same
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    private final View rootView;

    public final View dividerBottom;
    public final View dividerTop;
    public final View root;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * Mind the argument order: the title comes first, then the top divider and the bottom divider,
     * with the subtitle last.
     */
    public TitleRowBinding(View root, AppCompatTextView titleView, View dividerTop, View dividerBottom, AppCompatTextView subtitleView) {
        this.rootView = root;
        this.root = root;
        this.titleView = titleView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
