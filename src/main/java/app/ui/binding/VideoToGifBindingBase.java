/*
 * Abstract binding base for the video-to-GIF screen. It stores twelve views from the constructor
 * in final public fields and adds two mutable fields, txtAlert and activity, which are assigned
 * later. VideoToGifBinding fills the views from its mapped array and sets txtAlert itself. It
 * reads activity in every click case and skips the action while activity is null.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity;

public abstract class VideoToGifBindingBase extends ViewDataBinding {
    public VideoToGifBindingBase(DataBindingComponent bindingComponent, View view, AppCompatTextView nextText, AppCompatImageView actionImage, View overlayView, PlayerView playerView, AppCompatImageView backButton, RelativeLayout controlsLayout, LinearLayout convertLayout, TimeBarView timeBarView, AppCompatTextView startTimeText, AppCompatTextView endTimeText, AppCompatTextView durationText, VideoSeekBar seekBar) {
        // 0 observable local fields, so ViewDataBinding sets up no field listeners.
        super(bindingComponent, view, 0);
        this.nextText = nextText;
        this.actionImage = actionImage;
        this.overlayView = overlayView;
        this.playerView = playerView;
        this.backButton = backButton;
        this.controlsLayout = controlsLayout;
        this.convertLayout = convertLayout;
        this.timeBarView = timeBarView;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.durationText = durationText;
        this.seekBar = seekBar;
    }

    /**
     * Each final field holds the view passed in for the life of the binding.
     */
    public final AppCompatTextView nextText;
    public final AppCompatImageView actionImage;
    public final View overlayView;
    public final PlayerView playerView;
    public final AppCompatImageView backButton;
    public final RelativeLayout controlsLayout;
    public final LinearLayout convertLayout;
    public final TimeBarView timeBarView;
    public final AppCompatTextView startTimeText;
    public final AppCompatTextView endTimeText;
    public final AppCompatTextView durationText;
    public final VideoSeekBar seekBar;
    /** The note shown while the chosen range is over the GIF length limit. */
    public AppCompatTextView txtAlert;

    /**
     * Null until assigned from outside. VideoToGifBinding's click handler checks it for null in
     * every case, so clicks before it is set do nothing.
     */
    public VideoToGifActivity activity;
}
