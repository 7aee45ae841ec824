/*
 * Gives the video player screen's views typed, final fields, all set once in the constructor from
 * views the caller has already located. The root ConstraintLayout is what getRoot() returns, as
 * the ViewBinding contract requires. Besides plain buttons and panels, it holds a media3
 * PlayerView that shows the video and an AppCompatSeekBar. It also holds five constraint-layout
 * Groups, each of which sets visibility for all the views it references together. One slot,
 * layoutState, holds a BackendFactoryLookup instead of a widget.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import app.dispatch4.BackendFactoryLookup;

public final class PlayerControlsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat leftPanel;
    public final LinearLayoutCompat rightPanel;
    public final LinearLayoutCompat bottomPanel;
    public final LinearLayoutCompat controlsPanel;
    public final ConstraintLayout overlayLayout;
    public final AppCompatTextView timeView;
    /**
     * Changing the visibility of one of these Groups hides or shows its whole cluster of views,
     * not a single control.
     */
    public final Group controlsGroup;
    public final Group lockGroup;
    public final Group speedGroup;
    public final Group subtitleGroup;
    public final Group audioGroup;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView prevButton;
    public final AppCompatImageView rewindButton;
    public final AppCompatImageView forwardButton;
    /**
     * This field's type is BackendFactoryLookup, not a widget. The binding only stores it.
     */
    public final BackendFactoryLookup layoutState;
    public final AppCompatImageView lockButton;
    public final AppCompatImageView fullscreenButton;
    public final AppCompatImageView settingsButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView muteButton;
    public final AppCompatImageView rotateButton;
    public final AppCompatImageView captureButton;
    public final AppCompatImageView moreButton;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout topBar;
    public final LinearLayout sideMenu;
    public final ScrollView scrollView;
    public final LinearLayoutCompat qualityPanel;
    public final LinearLayoutCompat speedPanel;
    public final RelativeLayout progressContainer;
    public final View touchOverlay;
    public final PlayerView playerView;
    public final AppCompatSeekBar seekBar;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView totalTimeText;
    public final AppCompatTextView speedText;
    public final AppCompatTextView qualityText;
    public final AppCompatTextView statusText;

    /**
     * The parameters come in a fixed order, and each is assigned unchanged. Nine
     * AppCompatImageView buttons run straight after layoutState, and five more come before it. A
     * caller that swaps two of them still compiles but wires the wrong view.
     */
    public PlayerControlsBinding(ConstraintLayout rootView,
            AppCompatTextView titleView,
            LinearLayoutCompat leftPanel,
            LinearLayoutCompat rightPanel,
            LinearLayoutCompat bottomPanel,
            LinearLayoutCompat controlsPanel,
            ConstraintLayout overlayLayout,
            AppCompatTextView timeView,
            Group controlsGroup,
            Group lockGroup,
            Group speedGroup,
            Group subtitleGroup,
            Group audioGroup,
            AppCompatImageView playButton,
            AppCompatImageView nextButton,
            AppCompatImageView prevButton,
            AppCompatImageView rewindButton,
            AppCompatImageView forwardButton,
            BackendFactoryLookup layoutState,
            AppCompatImageView lockButton,
            AppCompatImageView fullscreenButton,
            AppCompatImageView settingsButton,
            AppCompatImageView shareButton,
            AppCompatImageView closeButton,
            AppCompatImageView muteButton,
            AppCompatImageView rotateButton,
            AppCompatImageView captureButton,
            AppCompatImageView moreButton,
            ConstraintLayout bottomBar,
            ConstraintLayout topBar,
            LinearLayout sideMenu,
            ScrollView scrollView,
            LinearLayoutCompat qualityPanel,
            LinearLayoutCompat speedPanel,
            RelativeLayout progressContainer,
            View touchOverlay,
            PlayerView playerView,
            AppCompatSeekBar seekBar,
            AppCompatImageView thumbnailView,
            AppCompatTextView currentTimeText,
            AppCompatTextView totalTimeText,
            AppCompatTextView speedText,
            AppCompatTextView qualityText,
            AppCompatTextView statusText) {
        // The constructor parameter rootView is saved as rootLayout, which is the field getRoot()
        // returns.
        this.rootLayout = rootView;
        this.titleView = titleView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.controlsPanel = controlsPanel;
        this.overlayLayout = overlayLayout;
        this.timeView = timeView;
        this.controlsGroup = controlsGroup;
        this.lockGroup = lockGroup;
        this.speedGroup = speedGroup;
        this.subtitleGroup = subtitleGroup;
        this.audioGroup = audioGroup;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.layoutState = layoutState;
        this.lockButton = lockButton;
        this.fullscreenButton = fullscreenButton;
        this.settingsButton = settingsButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.muteButton = muteButton;
        this.rotateButton = rotateButton;
        this.captureButton = captureButton;
        this.moreButton = moreButton;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.sideMenu = sideMenu;
        this.scrollView = scrollView;
        this.qualityPanel = qualityPanel;
        this.speedPanel = speedPanel;
        this.progressContainer = progressContainer;
        this.touchOverlay = touchOverlay;
        this.playerView = playerView;
        this.seekBar = seekBar;
        this.thumbnailView = thumbnailView;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.speedText = speedText;
        this.qualityText = qualityText;
        this.statusText = statusText;
    }

    /**
     * This returns the same ConstraintLayout the constructor received first.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
