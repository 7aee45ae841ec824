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
public class SellaZoVideoActivity extends BaseActivity<VideoEditorBaseBinding> implements ViewCallbacks, app.trim.TrimSeekBarListener, app.ads.InterstitialListener {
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
    public float voicePitch = 1f;
    public float appliedPitch = 1f;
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
        VideoEditorBaseBinding binding = getBinding();
        binding.getNameText().setText(renameText);
        // The voices of the speed and voice panel, as the voice changer lists them.
        addVoice(R.string.voice_original, R.drawable.no, 1.0f, true);
        addVoice(R.string.voice_anonymous, R.drawable.anonymous, 1.45f, false);
        addVoice(R.string.voice_deep, R.drawable.no, 0.72f, false);
        addVoice(R.string.voice_alien, R.drawable.alienorcs, 0.84f, false);
        addVoice(R.string.voice_baby, R.drawable.baby, 1.3f, false);
        addVoice(R.string.voice_bull, R.drawable.bullbot, 0.6f, false);
        addVoice(R.string.voice_child, R.drawable.child, 1.6f, false);
        addVoice(R.string.voice_other, R.drawable.others, 2.0f, false);
        // Rename, back, save, the trim tab and the voice panel (SellaZoVideoActions), the enhance drop-down.
        onClick(binding.getNameText(), 5);
        onClick(binding.getImgBack(), 6);
        onClick(binding.getBtnSave(), 3);
        onClick(binding.getTxtTrim(), 10);
        onClick(binding.getTxtCrop(), 9);
        // Add music: the music library sheet (SellaZoActionHandler 0).
        binding.getBtnAddMusic().setOnClickListener(v -> new app.sellazo.SellaZoActionHandler(this, 0).invoke());
        onClick(binding.getBtnVoiceChanger(), 11);
        onClick(binding.getBtnVoiceClose(), 12);
        onClick(binding.getBtnVoiceCheck(), 13);
        binding.getBtnQuality().setOnClickListener(v -> new app.enhance.SellaZoVideoHandler(this, 1).invoke(v));
        // The trim bar over the video's frames, as the trim tool sets its bars up.
        binding.videoSeekBar.setVideoPath(videoPath);
        binding.videoSeekBar.timeBar = binding.videoSeekContainer;
        binding.videoSeekBar.registerLayoutListener();
        binding.videoSeekBar.setListener(this);
        app.enhance.QuickEditorPlayerKt.setupPlayer(this);
        // The crop view fits itself to the video and maps its window to video pixels: it needs the size.
        try (android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever()) {
            retriever.setDataSource(videoPath);
            binding.cropView.videoWidth = Integer.parseInt(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            binding.cropView.videoHeight = Integer.parseInt(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            // A file the retriever cannot read keeps 0x0.
        }
        exoPlayer.addListener(new app.sellazo.PlayerErrorListener());
        exoPlayer.addListener(new app.enhance.SellaZoPlayerListener(this));
        // Play/pause over the player; the quality bar (snaps back to the free limit), the playback
        // slider and the music volume (SellaZoSeekListener modes 0, 1, 2).
        binding.getIconZoomOut().setOnClickListener(v -> new app.enhance.SellaZoVideoHandler(this, 3).invoke(v));
        binding.getUiState().getQualitySeekBar().setOnSeekBarChangeListener(new app.enhance.SellaZoSeekListener(this, 0));
        binding.getVolumeSeekBar().setOnSeekBarChangeListener(new app.enhance.SellaZoSeekListener(this, 1));
        binding.getCropController().volumeSeekBar.setOnSeekBarChangeListener(new app.enhance.SellaZoSeekListener(this, 2));
        // The crop tab's presets, in the row's order (AspectRatioPresetSelector cases 0 to 10).
        app.ui.binding.ShapeDefaults presets = binding.movementLock;
        Object[] frames = {presets.bottomLeftEdge, presets.bottomRightCorner, presets.bottomRightEdge, presets.bottomLeftCorner,
                presets.topLeftEdge, presets.topRightEdge, presets.bottomLeftSize, presets.topRightSize, presets.topLeftCorner,
                presets.topRightCorner, presets.topLeftSize};
        for (int i = 0; i < frames.length; i++) {
            app.enhance.AspectRatioPresetSelector preset = new app.enhance.AspectRatioPresetSelector(this, presets, i);
            ((android.view.View) frames[i]).setOnClickListener(v -> preset.invoke());
        }
        // The export panel of the layout variant remote config picks, with its cancel (SellaZoVideoActions 1, 15).
        newLayout = (Boolean) new SellaZoVideoActions(this, 1).invoke();
        binding.getLayoutExport().getRoot().findViewById(R.id.cancel_button).setOnClickListener(v -> new SellaZoVideoActions(this, 15).invoke());
        binding.getLayoutExportNew().btnCancel.setOnClickListener(v -> new SellaZoVideoActions(this, 15).invoke());
        // The quality row for the video's size: its label and the free limit (MusicLoader).
        new SellaZoVideoActions(this, 16).invoke();
        // System back closes the open panel first (BackPressedHandler kind 2).
        getOnBackPressedDispatcher().addCallback(this, new app.actions.BackPressedHandler(this, 2));
    }

    private void addVoice(int name, int icon, float pitch, boolean selected) {
        editOptions.add(new app.model.CustomVoice(new app.model.Voice(getString(name), icon, pitch, selected), R.color.bg_item_custom, R.color.text_item_custom));
    }

    private void onClick(android.view.View view, int action) {
        view.setOnClickListener(v -> new SellaZoVideoActions(this, action).invoke());
    }

    /**
     * The trim bar's handles: the span kept on export. Loading the bar reports end 0 and start at
     * the video's length, which is no edit; a span that the handles set is one.
     */
    @Override
    public void onSeekStarted(int position) {
        trimStart = position;
        if (trimEnd > trimStart) isExportStarted = true;
    }

    @Override
    public void onSeekPosition(int position) {
        trimEnd = position;
        if (trimEnd > trimStart) isExportStarted = true;
    }

    @Override
    public void onSeekStopped() {
    }

    /** The interstitial before the saved video (getAdLoader): the preview opens once it closes. */
    @Override
    public void onAdClosed() {
        openSavePreview();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onTouchDown() {
        pausePlayback();
    }

    /**
     * Renders the edit into a new recording: the span the trim bar keeps (video copied) or the whole
     * video, with the chosen voice's speed on the audio. CallbackDispatcher kind 2 ends it.
     */
    public void exportVideo() {
        pausePlayback();
        File folder = new File(app.recording.StoragePaths.INSTANCE.getRecordingPath(this));
        folder.mkdirs();
        String output = new File(folder, app.util5.VideoFileHelperKt.nextOutputFileName(false, folder.getPath())).getPath();
        String title = renameText != null ? renameText : "";
        overlay.OverlayControls panel = isNewLayout() ? getBinding().getLayoutExportNew() : getBinding().getLayoutExport();
        panel.getContainer().setVisibility(android.view.View.VISIBLE);
        panel.clExporting.setVisibility(android.view.View.VISIBLE);
        lastProgressPosition = System.currentTimeMillis();
        exportStage = new kotlin.jvm.internal.Ref.IntRef();
        boolean span = trimEnd > trimStart;
        if (!span) {
            // The whole video runs from 0 to its length, which the panel's percentage counts through (ProgressUpdater).
            trimStart = 0;
            trimEnd = (int) exoPlayer.getDuration();
        }
        if (socialMediaTarget != null) {
            // A crop preset was chosen: the crop window, re-encoded, over the span or the whole video.
            app.ui.crop.FourTuple<Integer, Integer, Integer, Integer> crop = cropConfig();
            if (span) {
                new app.sellazo.TrimCommandTask(this, crop, new app.http.Request(videoPath, output, trimStart, trimEnd), 0, output, title, selectedMusic).invoke();
            } else {
                new app.sellazo.TrimOrPurchaseTask(this, crop, new app.http.Request(videoPath, output, 0, 0), output, title, selectedMusic).invoke();
            }
        } else if (span) {
            new app.sellazo.CopyTrimOrReleaseTask(new app.http.Request(videoPath, output, trimStart, trimEnd), this, output, title, selectedMusic, 0).invoke();
        } else {
            new app.sellazo.ForegroundOrFilterTask(0, this, output, title, selectedMusic).invoke();
        }
    }

    @Override
    public void initData() {
    }

    /** The stage the export panel shows (ProgressUpdater kind 0), one per export. */
    public kotlin.jvm.internal.Ref.IntRef exportStage = new kotlin.jvm.internal.Ref.IntRef();

    /** The crop window in video pixels, as buildCropFilter reads it: width, height, left, top. */
    public app.ui.crop.FourTuple<Integer, Integer, Integer, Integer> cropConfig() {
        android.graphics.Rect rect = getBinding().cropView.getCropRect();
        return new app.ui.crop.FourTuple<>(rect.right, rect.bottom, rect.left, rect.top);
    }

    /** Un-highlights the crop presets before AspectRatioPresetSelector highlights the chosen one. */
    public void clearBackgrounds() {
        app.ui.binding.ShapeDefaults presets = getBinding().movementLock;
        for (Object frame : new Object[]{presets.bottomLeftEdge, presets.bottomLeftCorner, presets.bottomRightCorner,
                presets.bottomRightEdge, presets.topLeftEdge, presets.topRightEdge, presets.bottomLeftSize,
                presets.topRightSize, presets.topLeftCorner, presets.topRightCorner, presets.topLeftSize}) {
            ((android.view.View) frame).setBackgroundResource(R.drawable.bg_unselect_action_video);
        }
    }

    /** The interstitial held for the editor; SellaZoActionHandler 1 drops it. */
    public InterstitialAdManager interstitialAd;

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

    private final Lazy<Dialog> paywallDialog = LazyKt.lazy((Function0) new SellaZoVideoActions(this, 26));

    /** The voice picked in the panel (SellaZoVideoHandler kind 12) is the one the panel's check commits. */
    public int getSelectedVoiceIndex() {
        return purchaseState;
    }

    public void setSelectedVoiceIndex(int index) {
        purchaseState = index;
    }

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
    public void onQualityChanged(Integer quality) {
        // The quality bar's release (SellaZoSeekListener mode 0) passes none: the bar's position.
        proQualityLimit = quality != null ? quality : getBinding().getUiState().getQualitySeekBar().getProgress();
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
        // A voice other than the original is behind the EditUnlockPro paywall, as in the voice changer.
        if (pendingAction != 0 && !isPurchased() && app.util5.PaywallConfigs.hasEditConfig(this, "EditUnlockPro")) {
            paywallDialog.getValue().show();
        } else if (isExportStarted) {
            exportVideo();
        } else {
            saveEditProgress();
        }
    }

    public void saveEditProgress() {
        new SellaZoVideoActions(this, 28).invoke();
    }

    public void logScreenEvent(String event) {
        Analytics.logEvent(event);
    }

    /** Renames the video to name (its extension kept) through app.enhance's rename steps; returns the file's name. */
    public String renameVideo(String name, String duration, String previous) {
        return videoPath == null ? previous : app.enhance.QuickEditorPlayerKt.renameTo(this, name);
    }

    /** The time formatter of the slider's label (SellaZoSeekListener). */
    public TimeFormatter getTimeFormatter() {
        return new TimeFormatter();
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
