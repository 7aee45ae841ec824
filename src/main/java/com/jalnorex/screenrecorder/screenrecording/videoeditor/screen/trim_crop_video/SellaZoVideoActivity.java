package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import com.antonkarpenko.ffmpegkit.FFmpegSession;

import android.app.Dialog;
import android.content.Intent;

import java.io.File;

import app.analytics.Analytics;
import app.ads.InterstitialAdManager;
import app.editor.dialog.CancelDialog;
import app.editor.dialog.ConfirmDialog;
import app.enhance.SellaZoVideoActions;
import app.music.MusicClip;
import app.ui.binding.VideoEditorBaseBinding;
import app.util5.PurchaseManager;
import app.util5.TimeFormatter;
import app.util5.ViewCallbacks;
import app.voice.ui.VoiceListAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.remoteconfig.BaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import kotlin.Triple;

/**
 * Quick editor opened after a recording, from the library and from the player: trim, aspect,
 * speed and voice, enhance quality, rename. Callers pass EXTRA_VIDEO_PATH_FOR_TRIM and
 * EXTRA_VIDEO_NAME_FOR_TRIM, plus EXTRA_FROM_SAVE or EXTRA_FROM_VIDEO_VIEW.
 */
public class SellaZoVideoActivity extends BaseActivity<VideoEditorBaseBinding> implements ViewCallbacks {
    public static final int MIN_QUALITY_INDEX = 0;

    public ExoPlayer exoPlayer;
    /** Plays the chosen music beside the video (app.sellazo setupPlayer). */
    public ExoPlayer musicPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String videoPath;
    public Uri videoUri;
    public Triple<Integer, Integer, Integer> videoInfo;
    public String renameText;
    public String pendingMusicName;
    public boolean shouldReturnResult;

    public int trimStart;
    public int trimEnd;
    public int audioSampleRate = 44100;
    public float mixVolume = 1f;
    public float musicVolume = 1f;
    public MusicClip selectedMusic;
    public String socialMediaTarget;

    public int freeQualityLimit;
    public int proQualityLimit;
    public String maxQualityLabel;
    public boolean isPlaybackReady;
    public boolean isEnhanceDropDownLoaded;
    public boolean isExportStarted;
    public FFmpegSession ffmpegSession;
    public Bitmap thumbnail;
    public String exportedPath;
    public boolean isExporting;
    public boolean isExportHidden;
    public boolean isEditLocked;
    public boolean isRenderingEnhance;
    public boolean isAnimating;
    public boolean isVoiceApplied;
    public boolean wasPlaying;
    public boolean needsAdRefresh;
    public boolean pendingBannerRefresh;
    public String pendingFileName;
    public long lastPosition;
    public long lastProgressPosition;
    public float playbackSpeed = 1f;
    public int selectedVoiceIndex;
    public int purchaseState;
    public int pendingAction;
    public Job renderJob;
    public Job musicRenderJob;
    public final ArrayList<Object> editOptions = new ArrayList<>();

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trim_crop_video;
    }

    @Override
    public void setupViews() {
        videoPath = getIntent().getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM");
        renameText = getIntent().getStringExtra("EXTRA_VIDEO_NAME_FOR_TRIM");
    }

    @Override
    public void initData() {
    }

    /** Which export and banner variant the screen shows: the old one unless set. */
    public boolean newLayout;

    public boolean isNewLayout() {
        return newLayout;
    }

    public void pausePlayback() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    /**
     * Asks for write access to the saved video (MediaScanCallback kind 0 through TaggedRunnable
     * kind 10); its result goes to app.dispatch.ActionDispatcher's SellaZo branch, which registers
     * here once it is in the build.
     */
    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> pickVideoLauncher;

    /** The dialog on screen that repeated taps must not stack (the rename dialog). */
    public Dialog exitDialog;
    /** The voice list's adapter, made when the voice panel first opens. */
    public VoiceListAdapter adController;

    // Built on first use by SellaZoVideoActions' factory cases.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Lazy<PurchaseManager> unlockLazy = LazyKt.lazy((Function0) new SellaZoVideoActions(this, 14));
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final Lazy<InterstitialAdManager> adLoader = LazyKt.lazy((Function0) new SellaZoVideoActions(this, 8));
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final Lazy<ConfirmDialog> saveDialog = LazyKt.lazy((Function0) new SellaZoVideoActions(this, 0));
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final Lazy<CancelDialog> discardDialog = LazyKt.lazy((Function0) new SellaZoVideoActions(this, 25));

    public InterstitialAdManager getAdLoader() {
        return adLoader.getValue();
    }

    /** Asks before the render in progress is cancelled. */
    public ConfirmDialog getSaveDialog() {
        return saveDialog.getValue();
    }

    /** Asks before the edit is left (back): save, discard or stay. */
    public CancelDialog getDiscardDialog() {
        return discardDialog.getValue();
    }

    public ArrayList<Object> getEditOptions() {
        return editOptions;
    }

    public void startPlayback() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    /** A quality preset was tapped: it becomes the chosen quality (SellaZoVideoActions 19). */
    public void onQualityChanged(int quality) {
        proQualityLimit = quality;
        new SellaZoVideoActions(this, 19).invoke();
    }

    /** The export dialog was closed without saving: ask whether to leave the edit. */
    public void showSaveDialog() {
        if (!getDiscardDialog().isShowing() && isActivityAlive()) {
            getDiscardDialog().show();
        }
    }

    public void onSaveClicked() {
        Analytics.logEvent("EditVideo_Save_Click");
        saveEditProgress();
    }

    public void saveEditProgress() {
        new SellaZoVideoActions(this, 28).invoke();
    }

    public void logScreenEvent(String event) {
        Analytics.logEvent(event);
    }

    /** Renames the video file to name (its extension kept); returns the name it now has. */
    public String renameVideo(String name, String duration, String previous) {
        if (videoPath == null) {
            return previous;
        }
        File file = new File(videoPath);
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        File target = new File(file.getParentFile(), name + (dot >= 0 ? fileName.substring(dot) : ""));
        if (!target.exists() && file.renameTo(target)) {
            videoPath = target.getAbsolutePath();
            return name;
        }
        return previous;
    }

    public boolean shouldShowAd() {
        return !isPurchased() && getAdLoader().isAvailable();
    }

    /** Opens the saved-video preview on the exported file. */
    public void openSavePreview() {
        startActivity(new Intent().setClassName(this, "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity")
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", exportedPath != null ? exportedPath : videoPath)
                .putExtra("EXTRA_PREVIEW_NAME", renameText));
        finish();
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void onStateChanged(boolean purchased, boolean changed) {
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /** Whether an export panel (old or new layout) shows; playback stays paused meanwhile. */
    public boolean isExportingLayoutVisible() {
        VideoEditorBaseBinding binding = getBinding();
        return binding != null && (isShown(binding.getLayoutExport()) || isShown(binding.getLayoutExportNew()));
    }

    private static boolean isShown(overlay.OverlayControls panel) {
        return panel != null && panel.clExporting != null && panel.clExporting.getVisibility() == android.view.View.VISIBLE;
    }

    /** Player errors recreate the player; exportQuality counts the retries, up to DEFAULT_MODE. */
    public int exportQuality;
    public final int DEFAULT_MODE = 3;

    /** While the video plays: the position label and the slider, every 100 ms. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer == null || getBinding() == null) {
                return;
            }
            long position = Math.max(0L, exoPlayer.getCurrentPosition() - trimStart);
            getBinding().getBitrateText().setText(TimeFormatter.formatDuration((int) position));
            getBinding().getSeekBarEnhance().setProgress((int) position);
            handler.postDelayed(this, 100L);
        }
    };
}
