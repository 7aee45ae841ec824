/*
 * Holds the views of a player screen built on a media3 PlayerView with a TimeBarView and a
 * VideoSeekBar, plus a ValsaZoActivity reference. The subclass supplies every view through the
 * constructor, which passes the component and root to ViewDataBinding with no observable fields.
 * The view fields are fixed after construction.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the extract-music player views. The view fields are final and set once in
 * the constructor; only valsaZoActivity can change later.
 */
public abstract class ValsaZoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Typed as plain View, so any view class can fill it.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final LinearLayout trackLayout;

    @NonNull
    public final TimeBarView timeBar;

    @NonNull
    public final AppCompatTextView startTimeText;

    @NonNull
    public final AppCompatTextView endTimeText;

    @NonNull
    public final VideoSeekBar seekBar;

    /**
     * Not set by this class; it reads null until something assigns it, so check before calling
     * into it.
     */
    @Nullable
    public ValsaZoActivity valsaZoActivity;

    /**
     * Eleven views follow the component and root, in field order. The three text views share a
     * type, so swapping startTimeText and endTimeText, or either with titleText, compiles and
     * binds the wrong view.
     */
    public ValsaZoPlayerBinding(
            DataBindingComponent dataBindingComponent,
            View root,
            AppCompatTextView titleText,
            AppCompatImageView closeIcon,
            View overlayView,
            PlayerView playerView,
            AppCompatImageView playIcon,
            RelativeLayout controlsLayout,
            LinearLayout trackLayout,
            TimeBarView timeBar,
            AppCompatTextView startTimeText,
            AppCompatTextView endTimeText,
            VideoSeekBar seekBar) {
        // The component is already typed DataBindingComponent here, so no cast is needed.
        super(dataBindingComponent, root, 0);

        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.overlayView = overlayView;
        this.playerView = playerView;
        this.playIcon = playIcon;
        this.controlsLayout = controlsLayout;
        this.trackLayout = trackLayout;
        this.timeBar = timeBar;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.seekBar = seekBar;
    }
}
