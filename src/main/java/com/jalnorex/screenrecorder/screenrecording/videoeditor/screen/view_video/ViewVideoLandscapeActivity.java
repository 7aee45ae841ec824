/*
 * Plays one video full screen under a toolbar with back, delete, share and edit actions. onCreate
 * reads the path from the intent. getCustomContentView then inflates the layout, binds it and
 * creates the ad manager, and initViews picks outside mode, starts the player and sets the title.
 * Back may first show an interstitial, and the ad callbacks then finish the screen. The fields
 * paused and adReady carry lifecycle and ad state between those callbacks. finish releases the
 * player on every exit path.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.providers.BaseActivity;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialListener;

import butterknife.BindView;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.EventBus;
import events.VideoDeleteEvent;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.DelayedActivityTask;

import app.analytics.Analytics;

import app.util.AppUtils;


import utils.PathHelper;
import app.util5.ActionHelper;

import java.io.File;



public class ViewVideoLandscapeActivity extends BaseActivity implements InterstitialListener {

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_delete)
    ImageView imgDelete;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.txt_video_name_view)
    AppCompatTextView txtVideoName;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.img_edit)
    ImageView imgEdit;

    /**
     * Static so other classes can call it. Null-safe: it does nothing before setupPlayer has
     * created the player, and the toolbar is hidden only while the player plays.
     */
    public static void hideToolbarWhenPlaying(ViewVideoLandscapeActivity activity) {
        // ExoPlayer's isPlaying is false while paused or buffering, so a call at those moments
        // leaves the toolbar as it is.
        if (activity.videoPlayer != null && activity.videoPlayer.isPlaying()) {
            activity.clToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdComplete() {
        // adReady is set only by onAdReady and never cleared in this class, so once any ad was
        // ready, every later completion closes the screen.
        if (adReady) {
            performPendingAction();
        }
    }

    @Override
    public final void onAdReady() {
        adReady = true;
    }

    @Override
    public final void onAdShown() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_view_video;
    }

    @Override
    public final void initViews() {
        AppUtils.applySystemBarStyle(this, getWindow().getDecorView().getRootView());
        // With EXTRA_IS_OUTSIDE true, the three file actions are hidden and loadVideoInfo is
        // skipped, so no seen flag is stored for that path.
        if (getIntent().getBooleanExtra("EXTRA_IS_OUTSIDE", false)) {
            imgEdit.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
            outsideMode = true;
        } else {
            loadVideoInfo(videoPath);
        }

        // Only in outside mode is a setupPlayer exception caught: it is logged to Crashlytics, an
        // error toast is shown and the screen closes. Otherwise the exception propagates.
        if (outsideMode) {
            try {
                setupPlayer();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Video error preview0"));
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            setupPlayer();
        }

        // The title is the file name with every ".mp4" removed, e.g. /movies/clip.mp4 gives clip.
        // A path that is not an existing file, such as a content URI, leaves the text unchanged.
        File file = null != videoPath ? new File(videoPath) : null;
        if (null != file && file.exists()) {
            String mediaName = file.getName().replace(".mp4", "");
            txtVideoName.setText(mediaName);
        }
    }

    @OnClick
    public void onClick(View view) {
        if (isClickBlocked()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                // Back, delete and share are disabled before the back handling, so taps on them
                // are ignored while an ad or the finish is pending.
                imgDelete.setEnabled(false);
                imgShare.setEnabled(false);
                imgBack.setEnabled(false);
                onBackPressed();
                break;
            case R.id.img_delete:
                Analytics.logEvent("FullScr_Delete_Clicked");
                // Android 11 (API 30) and later take the scoped branch, which here just calls the
                // legacy delete.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteVideoScoped();
                } else {
                    deleteVideoLegacy();
                }
                break;
            case R.id.img_share:
                Analytics.logEvent("FullScr_Share_Clicked");
                new ActionHelper(this).shareVideo(videoPath);
                break;
            case R.id.img_edit:
                Analytics.logEvent("FullScr_Edit_Clicked");
                openEditor();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdLoaded() {

    }

    @Override
    public final void onAdClosed() {
        // Both branches end the activity; the else branch first hides the loading overlay, then
        // finishes through continuePendingAction.
        if (closeAfterAd) {
            finish();
        } else {
            onReturnFromAd();
            continuePendingAction();
        }
    }

    @Override
    public final void onAdFailed() {

    }

    @Override
    public final void onBackPressed() {
        // Purchasers finish at once. Otherwise, with ads enabled, back does nothing while paused.
        // When not paused, the overlay is shown and the ad is requested. If showAd returns false,
        // the normal back runs immediately; if it returns true, closing waits for onAdClosed or
        // onAdComplete.
        if (isFinishOnBack()) {
            finish();
        } else {
            if (adManager.isAdEnabled()) {
                if (!paused) {
                    boolean isApiBackEnable = adManager.showAd();
                    llLoading.setVisibility(View.VISIBLE);
                    if (!isApiBackEnable) {
                        super.onBackPressed();
                    }
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read by onBackPressed, so a back press is honoured again once the screen is visible.
        paused = false;
    }


    @Override
    public final void onPause() {
        // Playback is halted and the controller hidden. onResume does not restart it, so playback
        // resumes only when the user presses play.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.setPlayWhenReady(false);
            playerView.hideController();
        }
        paused = true;
        super.onPause();
    }

    public final void setupPlayer() {
        // Set first to the raw intent value, then overwritten below with the resolved playable
        // path.
        setCurrentPath(videoPath);

        if (pathHelper == null) {
            pathHelper = new PathHelper(this);
        }
        // A null or empty path ends the screen before any player exists; finish then has no player
        // to release.
        if (videoPath == null || videoPath.equals("")) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Video error preview"));
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String path;
        // When videoPath is in URI form, the playable location is taken from the
        // EXTRA_PATH_VIEW_VIDEO extra instead.
        if (pathHelper.isUriPath(videoPath)) {
            path = getIntent().getStringExtra("EXTRA_PATH_VIEW_VIDEO");
        } else {
            path = videoPath;
        }
        setCurrentPath(path);

        // Each call builds a new player. playWhenReady is set before prepare, so playback starts
        // as soon as enough media is buffered.
        videoPlayer = new ExoPlayer.Builder(this).build();
        videoPlayer.setPlayWhenReady(true);
        Uri uri = Uri.parse(path);
        videoPlayer.setMediaItem(MediaItem.fromUri(uri));
        videoPlayer.prepare();
        playerView.setPlayer(videoPlayer);
        playerView.setKeepScreenOn(true);
        // Schedules a DelayedActivityTask for this activity two seconds later, on the looper of
        // the calling thread.
        new Handler().postDelayed(new DelayedActivityTask(this, 4), 2000L);
        playerView.setControllerVisibilityListener(new PlayerControllerListener(this, 0));
    }

    @Override
    public final void finish() {
        // Every exit passes through here, which releases the player attached to the view and
        // detaches it. The null check covers closing before setupPlayer built one.
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().release();
            playerView.setPlayer(null);
        }
        super.finish();
    }

    // Members the lines above use, written from them.
    public String videoPath;
    /**
     * Holds the resolved playable path after setupPlayer; before that it holds the raw intent
     * value.
     */
    public String currentPath;
    public ExoPlayer videoPlayer;
    public PathHelper pathHelper;
    public InterstitialAdManager adManager;
    /**
     * True between onPause and onResume; while true, back presses are ignored when ads are
     * enabled.
     */
    public boolean paused;
    public boolean adReady;
    public boolean closeAfterAd;
    public boolean outsideMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Null when the extra is missing; setupPlayer then shows the error toast and finishes.
        videoPath = getIntent().getStringExtra("EXTRA_URL_VIDEO");
        super.onCreate(savedInstanceState);
    }

    /** Inflates the layout and binds it (ViewVideoLandscapeActivity_ViewBinding) before initViews. */
    @Override
    public View getCustomContentView() {
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        new ViewVideoLandscapeActivity_ViewBinding(this, root);
        // Created here, so the ad manager exists before any back press can call isAdEnabled or
        // showAd.
        adManager = new InterstitialAdManager(this, prefs);
        return root;
    }

    public void setCurrentPath(String path) {
        currentPath = path;
    }

    /** Clicks count only while the screen is not busy and not a second tap within 500 ms. */
    public boolean isClickBlocked() {
        return isActivityAlive || isDoubleClick();
    }

    /** Buyers see no ad on the way out. */
    public boolean isFinishOnBack() {
        return isPurchased();
    }

    /** Marks the video as seen, as the portrait player does. */
    public void loadVideoInfo(String path) {
        // The value false is stored under the media id that VideoFileHelper derives from the path.
        prefs.putBoolean(new app.util5.VideoFileHelper(this).getMediaIdForPath(this, path), false);
    }

    public void deleteVideoScoped() {
        deleteVideoLegacy();
    }

    public void deleteVideoLegacy() {
        // Order: a toast, then the file deletion, then a VideoDeleteEvent posted on the default
        // EventBus for any registered subscribers, then finish, which releases the player.
        Toast.makeText(this, 2131953128, Toast.LENGTH_SHORT).show();
        new app.util5.VideoFileHelper(this).deleteVideo(videoPath);
        EventBus.getDefault().post(new VideoDeleteEvent());
        finish();
    }

    /** Opens the trim editor on the video, as the portrait player's edit does. */
    public void openEditor() {
        Intent intent = new Intent(this, SellaZoVideoActivity.class);
        // The editor receives the path, the file name without extension, and a flag marking the
        // launch as coming from this viewer.
        intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoPath);
        intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", new app.util5.VideoFileHelper(this).getFileNameWithoutExtension(videoPath));
        intent.putExtra("EXTRA_FROM_VIDEO_VIEW", true);
        startActivityForResult(intent, 123454);
        if (videoPlayer != null) {
            // Paused after the editor is launched; the null check covers a player that setupPlayer
            // never built.
            videoPlayer.pause();
        }
    }

    /** The back press that waited for the ad goes on: the screen closes. */
    public void performPendingAction() {
        finish();
    }

    public void onReturnFromAd() {
        // Hides the overlay that onBackPressed showed while the ad was requested.
        llLoading.setVisibility(View.GONE);
    }

    public void continuePendingAction() {
        finish();
    }
}
