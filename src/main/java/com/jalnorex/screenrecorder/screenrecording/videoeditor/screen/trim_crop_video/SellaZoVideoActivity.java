package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import com.antonkarpenko.ffmpegkit.FFmpegSession;

import app.music.MusicClip;
import app.remoteconfig.BaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import kotlin.Triple;

/**
 * Quick editor opened after a recording, from the library and from the player: trim, aspect,
 * speed and voice, enhance quality, rename. Callers pass EXTRA_VIDEO_PATH_FOR_TRIM and
 * EXTRA_VIDEO_NAME_FOR_TRIM, plus EXTRA_FROM_SAVE or EXTRA_FROM_VIDEO_VIEW.
 */
public class SellaZoVideoActivity extends BaseActivity<ViewDataBinding> {
    public static final int MIN_QUALITY_INDEX = 0;

    public ExoPlayer exoPlayer;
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
}
