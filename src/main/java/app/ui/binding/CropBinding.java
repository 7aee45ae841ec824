/*
 * Keeps references to a crop screen's views as public final fields: a video view, an overlay, a
 * seek bar, image buttons and text labels. Subclasses find the views and pass them to the one
 * constructor, which only stores them. The class declares no variables and no observers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView;

import overlay.OverlayControls;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so it is only made through a subclass that has already located each view; nothing here
 * looks views up or checks them.
 */
public abstract class CropBinding extends ViewDataBinding {
    public final OverlayControls cropOverlay;
    public final RelativeLayout controlsLayout;
    public final View separator;
    public final CropVideoView cropView;
    public final AppCompatImageView rotateButton;
    public final AppCompatImageView flipButton;
    public final AppCompatImageView zoomInButton;
    public final AppCompatImageView zoomOutButton;
    public final AppCompatTextView ratioText;
    public final AppCompatImageView resetButton;
    public final AppCompatImageView doneButton;
    public final AppCompatTextView startText;
    public final AppCompatTextView endText;
    public final AppCompatTextView durationText;
    public final AppCompatSeekBar seekBar;

    /**
     * The parameter order is not the field order. The seven image and text controls come first,
     * then the overlay, layout, separator and crop view, then the seek bar before the three time
     * labels. Callers must pass arguments in this list's order.
     */
    public CropBinding(
            DataBindingComponent component,
            View view,
            AppCompatImageView rotateButton,
            AppCompatImageView flipButton,
            AppCompatImageView zoomInButton,
            AppCompatImageView zoomOutButton,
            AppCompatTextView ratioText,
            AppCompatImageView resetButton,
            AppCompatImageView doneButton,
            OverlayControls cropOverlay,
            RelativeLayout controlsLayout,
            View separator,
            CropVideoView cropView,
            AppCompatSeekBar seekBar,
            AppCompatTextView startText,
            AppCompatTextView endText,
            AppCompatTextView durationText) {
        // The 0 tells the data binding base that this layout has no observable local fields, so
        // none are tracked for rebinding.
        super(component, view, 0);
        this.rotateButton = rotateButton;
        this.flipButton = flipButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.ratioText = ratioText;
        this.resetButton = resetButton;
        this.doneButton = doneButton;
        this.cropOverlay = cropOverlay;
        this.controlsLayout = controlsLayout;
        this.separator = separator;
        this.cropView = cropView;
        this.seekBar = seekBar;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
    }
}
