/*
 * Base type for a colour-picking layout's data binding: it holds the header, seek bar, preview and
 * action views as final fields that subclasses fill once through the constructor. It registers no
 * observable fields, so any binding logic lives in subclasses.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

public abstract class BaseColorBinding extends ViewDataBinding{
    public final AppCompatImageView closeImage;

    public final AppCompatImageView confirmImage;

    public final AppCompatImageView resetImage;

    public final AppCompatImageView previewImage;

    public final ColorSeekBar colorSeekBar;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout colorLayout;

    public final ConstraintLayout seekBarLayout;

    public final ConstraintLayout actionsLayout;

    public final FrameLayout previewFrame;

    public BaseColorBinding(Object component, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ColorSeekBar colorSeekBar, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, FrameLayout frameLayout) {
        // A local field count of zero means the runtime tracks no observable objects for this
        // layout.
        super(component, view, 0);
        // Arguments are assigned by position: the four image views become close, confirm, reset
        // and preview in that order, and the four ConstraintLayouts become header, colour, seek
        // bar and actions.
        this.closeImage = appCompatImageView;
        this.confirmImage = appCompatImageView2;
        this.resetImage = appCompatImageView3;
        this.previewImage = appCompatImageView4;
        this.colorSeekBar = colorSeekBar;
        this.headerLayout = constraintLayout;
        this.colorLayout = constraintLayout2;
        this.seekBarLayout = constraintLayout3;
        this.actionsLayout = constraintLayout4;
        this.previewFrame = frameLayout;
    }
}
