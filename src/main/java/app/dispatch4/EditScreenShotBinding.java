/*
 * Holds the screenshot editor's views as final fields, each set once by the single constructor and
 * never reassigned. Callers read the fields directly or through getRemoveAdsLayout.
 */
package app.dispatch4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the screenshot editor (edit_screen_shot_activity).
 */
public final class EditScreenShotBinding {
    /**
     * Only the root has a specific type; every other view is a plain View, so callers cast before
     * using widget methods.
     */
    public final ConstraintLayout root;
    public final View adsCrossBanner;
    public final View seekBarWrapper;
    public final View bottomNavigationEditor;
    public final View actionImage;
    public final View photoEditorView;
    public final View actionText;
    public final View bannerContainer;
    public final View topView;
    public final View progressBar;
    public final View verticalSeekBar;
    public final View optionLayout;
    public final View fileNameText;
    public final View bannerLayout;
    public final View bottomView;

    /**
     * Every argument after root is a View, so passing two of them in the wrong order still
     * compiles but binds the wrong views. The argument order must match the field order.
     */
    public EditScreenShotBinding(ConstraintLayout root, View adsCrossBanner, View seekBarWrapper, View bottomNavigationEditor,
                                 View actionImage, View photoEditorView, View actionText, View bannerContainer, View topView,
                                 View progressBar, View verticalSeekBar, View optionLayout, View fileNameText,
                                 View bannerLayout, View bottomView) {
        this.root = root;
        this.adsCrossBanner = adsCrossBanner;
        this.seekBarWrapper = seekBarWrapper;
        this.bottomNavigationEditor = bottomNavigationEditor;
        this.actionImage = actionImage;
        this.photoEditorView = photoEditorView;
        this.actionText = actionText;
        this.bannerContainer = bannerContainer;
        this.topView = topView;
        this.progressBar = progressBar;
        this.verticalSeekBar = verticalSeekBar;
        this.optionLayout = optionLayout;
        this.fileNameText = fileNameText;
        this.bannerLayout = bannerLayout;
        this.bottomView = bottomView;
    }

    /** The info ad's container, which its remove-ads button (NavigationTask kind 1) hides. */
    public View getRemoveAdsLayout() {
        // This is the same view as the bannerLayout field, not a separate layout.
        return bannerLayout;
    }
}
