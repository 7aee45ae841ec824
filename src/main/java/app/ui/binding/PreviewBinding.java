/*
 * Holds the merge-edit preview layout's views and an OverlayControls object in fields for
 * subclasses and callers, and exposes one of the images through getThumbnail; it binds nothing
 * itself.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import overlay.OverlayControls;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * Base for the merge-edit preview layout. Views and the exporting panel (helper) are final, while activity
 * is a mutable field the constructor leaves null.
 */
public abstract class PreviewBinding extends ViewDataBinding {
    public EvveNiaPreviewActivity activity;
    public final View divider;
    public final OverlayControls helper;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconTwo;
    public final FrameLayout frameContent;
    public final RelativeLayout panel;
    public final AppCompatTextView titleText;

    public PreviewBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView, View view2, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, RelativeLayout relativeLayout, OverlayControls request, FrameLayout frameLayout, AppCompatImageView appCompatImageView4, AppCompatTextView appCompatTextView) {
        // 0 observable local fields, so ViewDataBinding sets up no field listeners.
        super(dataBindingComponent, view, 0);
        this.iconStart = appCompatImageView;
        // The bare View after the first image is the divider; the second and third images become
        // iconOne and iconTwo.
        this.divider = view2;
        this.iconOne = appCompatImageView2;
        this.iconTwo = appCompatImageView3;
        this.panel = relativeLayout;
        // The OverlayControls argument, named request, is stored as helper.
        this.helper = request;
        this.frameContent = frameLayout;
        // The fourth image, passed after the frame, is iconEnd, the view getThumbnail returns.
        this.iconEnd = appCompatImageView4;
        this.titleText = appCompatTextView;
    }

    /** The exported video's thumbnail (iconEnd: ids in name order, between frameContent and titleText). */
    public AppCompatImageView getThumbnail() { return iconEnd; }
}
