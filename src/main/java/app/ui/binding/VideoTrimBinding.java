/*
 * Holds references to the trim screen's player, timeline, seek bars and ad views for use by a
 * data-binding subclass. The constructor stores each argument in its field, then stores some of
 * the same views again under a second set of tab names, so both names in each pair point at one
 * object. Two accessors return the banner slot, found by id on each call, and the container the
 * constructor received as timelineLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class VideoTrimBinding extends ViewDataBinding {
    /**
     * Set once to 0 in the static block.
     */
    public static final int DEFAULT_INDEX;
    public final ViewAdsCrossBanner adBanner;
    public final AppCompatTextView titleText;
    public final ImageView thumbnailImage;
    public final View overlayView;
    public final PlayerView playerView;
    public final ImageView playButton;
    public final LinearLayoutCompat controlsRow;
    public final LinearLayoutCompat toolsRow;
    /**
     * Holds the constructor's timelineLayout argument; getRemoveAdsLayout returns this same
     * object.
     */
    public final RelativeLayout infoAdContainer;
    public final LinearLayout startHandle;
    public final LinearLayout endHandle;
    public final LinearLayout startLayout;
    public final LinearLayout endLayout;
    public final TimeBarView startTimeBar;
    public final TimeBarView endTimeBar;
    public final TextView startTimeText;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView totalTimeText;
    public final TextView durationText;
    public final AppCompatTextView speedText;
    public final VideoSeekBar startSeekBar;
    public final VideoSeekBar endSeekBar;

    static {
        DEFAULT_INDEX = 0;
    }

    public VideoTrimBinding(Object component, View root, ViewAdsCrossBanner adBanner, AppCompatTextView titleText, ImageView thumbnailImage, View overlayView, PlayerView playerView, ImageView playButton, LinearLayoutCompat controlsRow, LinearLayoutCompat toolsRow, RelativeLayout timelineLayout, LinearLayout startHandle, LinearLayout endHandle, LinearLayout startLayout, LinearLayout endLayout, TimeBarView startTimeBar, TimeBarView endTimeBar, TextView startTimeText, AppCompatTextView currentTimeText, AppCompatTextView totalTimeText, TextView durationText, AppCompatTextView speedText, VideoSeekBar startSeekBar, VideoSeekBar endSeekBar) {
        // A local field count of 0 means the base class tracks no observable fields.
        super(component, root, 0);
        this.adBanner = adBanner;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.overlayView = overlayView;
        this.playerView = playerView;
        this.playButton = playButton;
        this.controlsRow = controlsRow;
        this.toolsRow = toolsRow;
        this.infoAdContainer = timelineLayout;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.startTimeBar = startTimeBar;
        this.endTimeBar = endTimeBar;
        this.startTimeText = startTimeText;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.durationText = durationText;
        this.speedText = speedText;
        this.startSeekBar = startSeekBar;
        this.endSeekBar = endSeekBar;
        // Aliases: middleTab is startHandle, middleTabText is startTimeText, middleSeek is
        // startSeekBar and middleHint is startTimeBar; sideTab is endLayout (not endHandle),
        // sideTabText is durationText, sideSeek is endSeekBar and sideHint is endTimeBar. A change
        // made through either name affects the same view.
        this.middleTab = startHandle;
        this.sideTab = endLayout;
        this.middleTabText = startTimeText;
        this.sideTabText = durationText;
        this.middleSeek = startSeekBar;
        this.sideSeek = endSeekBar;
        this.middleHint = startTimeBar;
        this.sideHint = endTimeBar;
    }

    /** The trim screen's banner slot (layout_ads). */
    public LinearLayoutCompat getLayoutAds() {
        // Searched under the root on every call and not cached; returns null if the layout has no
        // view with this id.
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_ads);
    }

    // The remove-middle (cut) and remove-sides (trim) tabs under the names TrimUiUpdater and
    // TrimClickListener use: the same views as the start (cut) and end (trim) members above.
    public final LinearLayout middleTab;
    /**
     * Although declared after the constructor, these final fields are each assigned exactly once
     * inside it, as Java requires.
     */
    public final LinearLayout sideTab;
    public final TextView middleTabText;
    public final TextView sideTabText;
    public final VideoSeekBar middleSeek;
    public final VideoSeekBar sideSeek;
    public final TimeBarView middleHint;
    public final TimeBarView sideHint;

    /** The info ad's container, which its remove-ads button (NavigationTask kind 4) hides. */
    public RelativeLayout getRemoveAdsLayout() {
        // Returns the same object as infoAdContainer, so hiding it through either reference hides
        // the one view.
        return infoAdContainer;
    }
}
