package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import P2.a_2;

/**
 * Plain holder of row views, all final and set once. The constructor takes title before the
 * dividers, unlike the field order, so callers must pass by position.
 */
public final class TitleRowBinding implements a_2 {
    public final View dividerBottom;
    public final View dividerTop;
    public final View root;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public TitleRowBinding(View root, AppCompatTextView titleView, View dividerTop, View dividerBottom, AppCompatTextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.subtitleView = subtitleView;
    }
}
