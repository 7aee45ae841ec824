/*
 * Holds a gallery item's four image views for data-binding subclasses such as ItemImageBinding,
 * stored by position into final fields with no observable fields tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class BaseGalleryBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final AppCompatImageView imgCheckMark;

    public final AppCompatImageView imgThumbnail;

    public final AppCompatImageView imgVideoPath;

    public final AppCompatImageView imgVisibilityVideo;

    public BaseGalleryBinding(Object component, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4) {
        super(component, view, 0);
        // All four arguments share a type, so only their order decides which field each fills:
        // check mark, thumbnail, video path, then visibility.
        this.imgCheckMark = appCompatImageView;
        this.imgThumbnail = appCompatImageView2;
        this.imgVideoPath = appCompatImageView3;
        this.imgVisibilityVideo = appCompatImageView4;
    }
}
