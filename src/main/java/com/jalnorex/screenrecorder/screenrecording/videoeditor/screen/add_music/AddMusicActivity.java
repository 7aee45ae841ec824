/*
 * Lets the user pick a music track, trim it against a scrolling waveform and merge it into a
 * recorded video, then opens the result in a preview screen. initViews reads the video path from
 * the intent, attaches the preview player to the PlayerView, wires the waveform and both markers
 * to this activity and starts a 100 ms label refresh loop. onMusicSelected copies the chosen file
 * to media/audio/music/audio.aac under the files directory, starts a WaveformTask and silences the
 * video. Marker, scroll and fling state live in shared pixel fields that the waveform and marker
 * callbacks change and updateLayout applies. Saving hands both paths to SaveAudioPresenter, whose
 * callbacks report progress, failure or the finished output.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.Analytics;
import b.z.t;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.AdHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.audio.AudioDecoder;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.audio.PcmPlayer;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.base.BaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.data.music.MusicItem;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.features.addmusic.AudioEditCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.features.addmusic.PlayerEventListener;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.features.addmusic.SaveAudioPresenter;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.features.addmusic.TrimAudioTask;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.features.addmusic.WaveformTask;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mp3_trim.MarkerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mp3_trim.WaveformView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.choose_music.ChooseMusicLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.IconBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.util.IconLoader;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.util.MediaHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.util.TimeFormatter;

import d.h.b.b.a0;
import d.h.b.b.b1.k;
import d.h.b.b.e1.f_2;
import d.h.b.b.h1.p;
import d.h.b.b.j1.c_2;
import d.h.b.b.l1.q;
import d.h.b.b.m1.b0;
import d.h.b.b.w0;

import f.a.g_2;
import f.a.m.b_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the single listener for the presenter (AudioEditCallback), the waveform, both markers
 * and the ad helper, so every callback works on the same fields. Positions such as markerStartPos,
 * markerEndPos, scrollOffset and maxPosition are waveform pixels, while playStopPosition and
 * durationMs are milliseconds.
 */
public class AddMusicActivity extends BaseActivity implements AudioEditCallback, WaveformView.WaveformListener,
        MarkerView.MarkerListener, AdHelper.AdListener {

    @BindView
    public WaveformView audioWaveform;
    @BindView
    public TimeBarView timeBarView;
    @BindView
    public IconBarView iconBarView;
    @BindView
    public MarkerView markerStart;
    @BindView
    public MarkerView markerEnd;
    @BindView
    public TextView txtVideoName;
    @BindView
    public TextView txtMusicName;
    @BindView
    public TextView txtStartPosition;
    @BindView
    public TextView txtAudioRecordTimeUpdate;
    @BindView
    public TextView txtMusicNameTrim;
    @BindView
    public TextView txtEndPosition;
    /**
     * Shows the save progress that updatePercent computes.
     */
    @BindView
    public TextView txtPercent;
    /**
     * Trim panel: it gets elevation 10 while shown from the edit-music click and elevation 0
     * whenever it is hidden by confirm or close.
     */
    @BindView
    public ConstraintLayout llTrimAudio;
    @BindView
    public PlayerView playerView;
    @BindView
    public AppCompatImageView imgAudioPlay;
    @BindView
    public RelativeLayout rlEditAudio;
    /**
     * Loading overlay shown when saving starts and hidden again by onExecuteFailed so the user can
     * retry.
     */
    @BindView
    public ConstraintLayout clLoadingSave;
    @BindView
    public LinearLayout llLoadingAds;

    /**
     * Music picker overlay; its isShowing flag decides whether back closes the picker or leaves
     * the screen.
     */
    public ChooseMusicLayout musicLayout;

    /**
     * Reposts itself every 100 ms from initViews until onDestroy removes it. The start and end
     * labels are rewritten only when the marker moved since the last tick, while the length label
     * is rewritten on every tick.
     */
    public final Runnable updateRunnable = new Runnable() {
        public void run() {
            if (markerStartPos != prevStartPosition) {
                txtStartPosition.setText(formatTime(markerStartPos));
                prevStartPosition = markerStartPos;
            }

            if (markerEndPos != prevEndPosition) {
                txtEndPosition.setText(formatTime(markerEndPos));
                prevEndPosition = markerEndPos;
            }
            try {
                // Seconds are truncated to a whole number, so markers at 3.7 s and 10.2 s give
                // 6.5, shown as 6.
                long audioTime = (long) (audioWaveform.pixelsToSeconds(markerEndPos) - audioWaveform.pixelsToSeconds(markerStartPos));
                txtAudioRecordTimeUpdate.setText(TimeFormatter.format(audioTime));

            } catch (Exception e) {
                // Caught so that the repost below still runs and the loop keeps going when a
                // conversion fails.
                e.printStackTrace();
            }
            handler.postDelayed(updateRunnable, 100);
        }
    };

    /**
     * True from playFromPosition until stopAudio; while true updateLayout follows the playhead and
     * onLayoutChanged keeps refreshing.
     */
    public boolean playing = false;

    public String videoPath;
    /**
     * Set by onOutputReady and passed to the preview screen by openPreview.
     */
    public String outputPath;
    /**
     * Directory holding the working copy audio.aac; prepareAudioOutputPath can repoint it to
     * filesDirPath, which then also moves where getAudioDurationMs and onMusicSelected look.
     */
    public String musicDirPath;
    public String filesDirPath;

    public IconLoader imageHelper;
    public MediaHelper mediaHelper;
    public AdHelper adHelper;

    /**
     * The video player used for the preview.
     */
    public a0 player;
    /**
     * initViews dereferences this, so it must already be set by then; its callback becomes this
     * activity.
     */
    public SaveAudioPresenter presenter;
    /**
     * True after onPause or onDestroy and false after onResume.
     */
    public boolean paused;
    public b_2 timerDisposable;

    /**
     * These four margins are derived from screen density in initViews and used only by
     * updateLayout to place markers and labels.
     */
    public int startLabelTopMargin;
    public int endLabelBottomMargin;
    public int endMarkerTopMargin;
    public int startMarkerTopMargin;

    /**
     * Static forwarder to releaseMediaPlayer for code that holds only an activity reference.
     */
    public static void releaseMediaPlayerFor(AddMusicActivity activity) {
        activity.releaseMediaPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_music;
    }

    @Override
    public void initViews() {
        Analytics.logEvent("AddMusicScr_Show");
        // Registered first so that the merge callbacks (onOutputReady, updatePercent,
        // onExecuteFailed) reach this activity.
        presenter.callback = this;
        llTrimAudio.setElevation(0);
        musicLayout = new ChooseMusicLayout(this);
        txtMusicName.setPaintFlags(txtMusicName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final Intent intent = getIntent();
        final String title = intent.getStringExtra("EXTRA_VIDEO_NAME_FOR_TRIM");
        // Strips every ".mp4" in the title, so "My clip.mp4" is shown as "My clip".
        if (title != null && !title.equals("")) {
            txtVideoName.setText(title.replace(".mp4", ""));
        }
        this.videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM");
        this.filesDirPath = this.getFilesDir().getAbsolutePath();
        // Built before the trailing slash is added below, so it supplies its own separator.
        this.musicDirPath = this.filesDirPath + "/media/audio/music/";
        File musicDirFile = new File(this.musicDirPath);
        if (!musicDirFile.exists()) {
            musicDirFile.mkdirs();
        }
        // prepareAudioOutputPath can fall back to this path and appends the file name directly, so
        // it needs the trailing slash.
        if (!filesDirPath.endsWith("/")) {
            filesDirPath = filesDirPath + "/";
        }
        c_2 trackSelector = new c_2();
        player = t.a(this, trackSelector);

        Uri mediaUri = Uri.parse(videoPath);
        q dataSourceFactory = new q(this, b0.a(this, getPackageName()));
        d.h.b.b.l1.t loadErrorPolicy = new d.h.b.b.l1.t();
        f_2 extractorsFactory = new f_2();
        p videoSource = new p(mediaUri, dataSourceFactory,
                extractorsFactory, loadErrorPolicy, null, 1024 * 1024, null);
        player.a(videoSource);
        // Attaching the player to the PlayerView is what renders the video frames on screen.
        playerView.setPlayer(player);
        player.b(false);
        // RESIZE_MODE_ZOOM fills the view and crops the overflow instead of letterboxing.
        if (mediaHelper.needsZoom(videoPath)) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }
        player.a(new PlayerEventListener(this));
        float audioVolume = ((w0) player.M()).C;
        // Does nothing while selectedMusic is null.
        startAudio();
        // The handler is created here, and updateRunnable and updateLayout post to it, so neither
        // may run before initViews.
        this.handler = new Handler();
        this.markerMoving = false;
        audioWaveform.setListener(this);
        audioWaveform.setIsDrawBorder(true);
        markerStart.setListener(this);
        markerStart.setAlpha(1f);
        markerStart.setFocusable(true);
        markerStart.setFocusableInTouchMode(true);
        // Both markers start fully opaque, so the visibility flags start true to match.
        startMarkerVisible = true;

        markerEnd.setListener(this);
        markerEnd.setAlpha(1f);
        markerEnd.setFocusable(true);
        markerEnd.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // Pixel offsets used to position the markers and their labels,
        // scaled by the screen density.
        markerStartOffset = (int) (17.5 * density);
        // With density 2.0 these give a start marker offset of 35 px, an end marker offset of 39
        // px and marker top margins of 12 px.
        endMarkerOffset = (int) (19.5 * density);
        startMarkerTopMargin = endMarkerTopMargin = (int) (6 * density);
        startLabelOffset = (int) (20 * density);
        startLabelTopMargin = (int) (-1 * density);
        endLabelOffset = (int) (19 * density);
        endLabelBottomMargin = (int) (-40 * density);
        // The first post starts the label refresh loop.
        handler.postDelayed(updateRunnable, 100);
    }

    /**
     * Duration of the working copy audio.aac, compared against the selection length when the trim
     * is confirmed.
     */
    public final int getAudioDurationMs() {
        int id = mediaHelper.getDurationMs(musicDirPath + "audio" + ".aac");
        return id;
    }

    /**
     * Converts the selection between the markers to milliseconds, for example 2.5 s to 12.0 s
     * gives 9500.
     */
    public final double getSelectionDurationMs() {
        double dur = audioWaveform.pixelsToSeconds(markerEndPos) - audioWaveform.pixelsToSeconds(markerStartPos);
        return dur * 1000;
    }

    /**
     * Shares its lock with updateLayout and playFromPosition. It can be called when nothing is
     * playing, because the icon reset and the playing flag are applied either way.
     */
    public final synchronized void stopAudio() {
        imageHelper.load(imgAudioPlay, R.drawable.ic_play_audio);
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.audioTrack.pause();
            }
        }
        audioWaveform.setPlayback(-1);
        playing = false;
    }

    /**
     * Separate looping player for the working copy, independent of audioPlayer, which plays the
     * trim preview.
     */
    public MediaPlayer mediaPlayer;

    /**
     * startAudio seeks to this value modulo the track length, so 70000 ms on a 30000 ms track
     * seeks to 10000 ms.
     */
    public long playbackPosition;

    public final void startAudio() {
        if (selectedMusic != null) {
            // Releases any earlier instance before a new one is created, so two loops never
            // overlap.
            releaseMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            try {
                this.mediaPlayer.setDataSource(this.filesDirPath + "/media/audio/music/" + "audio" + ".aac");
                // prepare() is synchronous, so the seek and start below run on a ready player; an
                // IOException leaves it unstarted.
                mediaPlayer.prepare();
                mediaPlayer.seekTo((int) playbackPosition % mediaHelper.getDurationMs(filesDirPath + "/media/audio/music/" + "audio" + ".aac"));
                this.mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from startAudio, onPause and onDestroy; the field keeps its reference after release.
     */
    public final void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public AudioDecoder waveformDecoder;
    /**
     * Holds the source file of the last chosen track, set in onMusicSelected.
     */
    public File outputFile;
    /**
     * Millisecond timestamp of the last progress dialog update, used to throttle decode progress.
     */
    public long lastProgressUpdate;
    /**
     * Returned from every decode progress callback in onMusicSelected.
     */
    public boolean exportRunning;

    public Handler handler;
    /**
     * True while a marker is moved by step callbacks (onMarkerMoved, onMarkerNudge); it stops
     * onLayoutChanged from easing toward scrollTarget until focus or resetAndRefresh clears it.
     */
    public boolean markerMoving;

    /**
     * Trim preview player; playFromPosition returns early while this is null.
     */
    public PcmPlayer audioPlayer;
    public ProgressDialog progressDialog;
    /**
     * Upper pixel bound for markers and scrolling, applied through clampPosition and
     * setScrollTarget.
     */
    public int maxPosition;
    public int prevStartPosition;
    public int prevEndPosition;
    /**
     * Null until a track is chosen and reset to null when copying fails; editing and saving refuse
     * to run while it is null.
     */
    public MusicItem selectedMusic;
    public float density;
    public int startLabelOffset;
    public int endLabelOffset;
    public int markerStartOffset;
    public int endMarkerOffset;

    /**
     * Moving the finger left raises the offset: start 300, now 250, offset at drag start 100 gives
     * 150, clamped to [0, maxPosition].
     */
    @Override
    public void onScroll(float x) {
        scrollOffset = clampPosition((int) (dragStartX - x + (float) scrollAtDragStart));
        updateLayout();
    }

    /**
     * Stores the measured width that the centering arithmetic uses, then refreshes only while
     * something is moving: scroll easing toward its target without a step move, playback, or a
     * fling.
     */
    @Override
    public void onLayoutChanged() {
        int waveformViewWidth = audioWaveform.getMeasuredWidth();
        waveformWidth = waveformViewWidth;

        if (scrollTarget != scrollOffset && !markerMoving) {
            updateLayout();
        } else if (playing) {
            updateLayout();
        } else if (flingVelocity != 0) {
            updateLayout();
        }
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onTouchDown(float x) {
        // Recording the drag origin and zeroing the velocity stops any running fling under the
        // finger.
        dragging = true;
        dragStartX = x;
        scrollAtDragStart = scrollOffset;
        flingVelocity = 0;

    }

    @Override
    public void onFling(float vx) {
        dragging = false;
        scrollTarget = scrollOffset;
        // The velocity is negated because a leftward swipe must move the offset right;
        // scrollTarget equals the current offset so nothing eases back after the fling.
        flingVelocity = (int) (-vx);
        updateLayout();
    }

    @Override
    public void onAdLoaded() {

    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Confirm trim: the audio is cut only when the selection differs from the file length
            // by more than 2000 ms, so on a 30000 ms file a 29000 ms selection is kept as is and a
            // 20000 ms selection is trimmed.
            case R.id.cv_add_music:
                llTrimAudio.setVisibility(View.GONE);
                llTrimAudio.setElevation(0);
                if (playing) {
                    stopAudio();
                }
                if (getSelectionDurationMs() < getAudioDurationMs() - 2000 || getSelectionDurationMs() > getAudioDurationMs() + 2000) {
                    double startTime = audioWaveform.pixelsToSeconds(markerStartPos);
                    double endTime = audioWaveform.pixelsToSeconds(markerEndPos);
                    final int startFrame = audioWaveform.secondsToFrames(startTime);
                    // The end is pulled back by 0.04 s before converting seconds to waveform
                    // frames.
                    final int endFrame = audioWaveform.secondsToFrames(endTime - (double) 0.04);
                    progressDialog = new ProgressDialog(this, R.style.AddMusicProgressDialog);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage(getString(R.string.saving_music));
                    progressDialog.setIndeterminate(true);
                    // The dialog cannot be cancelled, so the user waits for the TrimAudioTask
                    // started below.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    TrimAudioTask saveSoundFileThread = new TrimAudioTask(this, startFrame, endFrame);
                    saveSoundFileThread.start();
                }
                Analytics.logEvent("EditAudio_TrimBT_Clicked");
                break;
            // Close hides the panel without trimming, stopping any preview first.
            case R.id.img_close:
                if (playing) {
                    stopAudio();
                }
                llTrimAudio.setVisibility(View.GONE);
                llTrimAudio.setElevation(0);
                break;


            case R.id.img_edit_music:
            case R.id.txt_music:
                Analytics.logEvent("AddMusicScr_NameMusic_Clicked");
                // The trim panel opens only once a track has been chosen.
                if (selectedMusic != null) {
                    llTrimAudio.setElevation(10);
                    llTrimAudio.setVisibility(View.VISIBLE);
                    Analytics.logEvent("EditAudio_Show");
                } else {
                    Toast.makeText(this, R.string.please_select_audio, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ll_select_audio:
                Analytics.logEvent("AddMusicScr_SelectMusic_Clicked");
                // Setting isShowing makes the next back press close the picker instead of leaving.
                musicLayout.isShowing = true;
                musicLayout.rootView.setVisibility(View.VISIBLE);
                Analytics.logEvent("SelectMusicScr_Show");
                player.b(false);
                break;

            case R.id.txtAudioPlay:
                Analytics.logEvent("EditAudio_PlayButton_Clicked");
                // The icon is flipped here, and playFromPosition itself stops playback when it is
                // already playing, so the button toggles; playback always starts at the start
                // marker.
                if (!playing) {
                    imageHelper.load(imgAudioPlay, R.drawable.ic_pause_audio);
                } else {
                    imageHelper.load(imgAudioPlay, R.drawable.ic_play_audio);
                }
                playFromPosition(markerStartPos);
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.txt_save:
                Analytics.logEvent("AddMusicScr_SaveBT_Clicked");
                if (selectedMusic == null) {
                    Toast.makeText(this, R.string.dont_selected_music, Toast.LENGTH_LONG).show();
                    return;
                }
                PurchasePrefs.prefs.getBoolean("PREFS_PURCHASED", false);
                boolean purchased = true;
                if (!purchased) {
                    adHelper.loadInterstitial("ca-app-pub-0000000000000000/0000000000");
                }
                player.b(false);
                clLoadingSave.setVisibility(View.VISIBLE);
                // Stored for updatePercent, which scales progress against this duration.
                this.durationMs = (int) player.getDuration();
                // The output name and full path must be set on the presenter before mergeAudio
                // runs.
                String fileName = presenter.outputName = presenter.mediaHelper.generateFileName();
                MediaHelper presenterHelper = presenter.mediaHelper;
                presenter.outputPath = presenterHelper.storage.getOutputDir(presenterHelper.context) + "/" + fileName;
                presenter.duration = durationMs;
                this.presenter.mergeAudio(videoPath, selectedMusic.getPath());
                break;
        }
    }

    /**
     * Clearing markerMoving lets onLayoutChanged resume easing the scroll.
     */
    @Override
    public void resetAndRefresh() {
        this.markerMoving = false;
        updateLayout();
    }


    public int durationMs;

    @Override
    public void onOutputReady(String outputFilePath) {
        outputPath = outputFilePath;
        mediaHelper.scanFile(outputPath);
        // UI work is posted through runOnUiThread so it runs on the main thread, whichever thread
        // reports the result.
        runOnUiThread(() -> {
            PurchasePrefs.prefs.getBoolean("PREFS_PURCHASED", false);
            boolean purchased = true;
            if (purchased) {
                openPreview();
            } else {
                clLoadingSave.setVisibility(View.GONE);
                llLoadingAds.setVisibility(View.VISIBLE);
                timerDisposable = g_2.a(1L, TimeUnit.SECONDS)
                        .a(f.a.l.a.a_2.a())
                        .a(l -> {
                            if (adHelper.hasFailed() && l > 1 && !paused) {
                                openPreview();
                                return;
                            }
                            if (adHelper.interstitialAd != null && adHelper.isLoaded() && !paused) {
                                adHelper.interstitialAd.show();
                                timerDisposable.e();
                                return;
                            }
                            if (l >= 4 && !adHelper.isLoaded() && !paused) {
                                openPreview();
                            }
                        }, f.a.p.b.a_2.d_5, f.a.p.b.a_2.b, f.a.p.b.a_2.c);
            }
        });


    }

    /**
     * Needs selectedMusic to be set; a null name is logged as "null" because of the string
     * concatenation. finish() removes this screen, so back from the preview does not return here.
     */
    public final void openPreview() {
        String name = selectedMusic.getName();
        Bundle bundle = new Bundle();
        bundle.putString("name", name + "");
        Analytics.logEvent(bundle, "MusicScr_NameMusic");
        Intent intent = new Intent(this, EditVideoPreviewActivity.class);
        intent.putExtra("EXTRA_VIDEO_OUTPUT", outputPath);
        startActivity(intent);
        finish();
    }

    @Override
    public void onExecuteFailed(String msg) {
        Log.e("DevTag", "onExecuteFailed: " + msg);
        // Hides the overlay on the main thread so the save button can be used again.
        runOnUiThread(() -> {
            clLoadingSave.setVisibility(View.GONE);
            Toast.makeText(this, R.string.failed_to_save_video, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onCancelled() {

    }

    /**
     * True during a finger drag on the waveform or a marker; it blocks setScrollTarget and the
     * scroll step in updateLayout.
     */
    public boolean dragging;

    public float dragStartX;
    /**
     * Snapshots of both markers at press time, because dragging the start marker moves the whole
     * selection.
     */
    public int markerStartAtDragStart;
    public int markerEndAtDragStart;

    /**
     * Left edge of the visible waveform in pixels; scrollTarget is where the easing step heads.
     */
    public int scrollOffset;
    public int scrollTarget;

    public int scrollAtDragStart;

    /**
     * Pixels per step divided by 30, decayed by 80 each updateLayout call.
     */
    public int flingVelocity;
    public int waveformWidth;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public int markerStartPos;
    public int markerEndPos;
    /**
     * Millisecond position at which updateLayout stops playback.
     */
    public int playStopPosition;

    /**
     * Runs in three phases: follow the playhead, advance the scroll by a fling step or an easing
     * step, then push the selection and offset into the waveform and reposition the markers and
     * labels through margins.
     */
    public final synchronized void updateLayout() {
        if (playing) {
            double headPosition = audioPlayer.audioTrack.getPlaybackHeadPosition() + audioPlayer.playbackStartFrame;
            // Played frames plus the start frame, converted to ms: 88200 frames at 44100 Hz is
            // 2000 ms.
            int now = (int) (1000.0 / audioPlayer.sampleRate * headPosition);
            double zoomFactor = audioWaveform.zoomFactorByZoomLevel[audioWaveform.zoomLevel];
            // Converts ms to waveform pixels, rounded: 2000 ms at 44100 Hz, zoom 1 and 1024
            // samples per frame gives 86.13, so 86.
            int frames = (int) (now * 1.0 * audioWaveform.sampleRate * zoomFactor
                    / (audioWaveform.samplesPerFrame * 1000.0) + 0.5);
            audioWaveform.setPlayback(frames);
            // Aims the scroll so the playhead sits in the middle of the view.
            setScrollTarget(frames - waveformWidth / 2);

            if (now >= playStopPosition) {
                stopAudio();
            }
        }

        if (!dragging) {
            int offsetDelta;

            if (flingVelocity != 0) {
                // A velocity of 1000 moves 33 px, then 920 moves 30 px, and so on; once the
                // magnitude is 80 or less the velocity drops to 0.
                offsetDelta = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }

                scrollOffset += offsetDelta;

                // The offset is kept so that the view centre never passes maxPosition and never
                // goes below 0, and hitting either bound ends the fling.
                if (scrollOffset + waveformWidth / 2 > maxPosition) {
                    scrollOffset = maxPosition - waveformWidth / 2;
                    flingVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    flingVelocity = 0;
                }
                scrollTarget = scrollOffset;
            } else {
                // Eases by a tenth of the remaining gap and by at least 1 px: a gap of 250 moves
                // 25, a gap of 7 moves 1, a gap of -15 moves -1.
                offsetDelta = scrollTarget - scrollOffset;
                if (offsetDelta > 10)
                    offsetDelta = offsetDelta / 10;
                else if (offsetDelta > 0)
                    offsetDelta = 1;
                else if (offsetDelta < -10)
                    offsetDelta = offsetDelta / 10;
                else if (offsetDelta < 0)
                    offsetDelta = -1;
                else
                    offsetDelta = 0;

                scrollOffset += offsetDelta;
            }
        }

        audioWaveform.selectionStart = markerStartPos;
        audioWaveform.selectionEnd = markerEndPos;
        audioWaveform.offset = scrollOffset;

        // Invalidating makes the waveform redraw with the new selection and offset.
        audioWaveform.invalidate();

        markerStart.setContentDescription(
                " Start Marker" + formatTime(markerStartPos));
        markerEnd.setContentDescription(
                " End Marker" + formatTime(markerEndPos));

        // The marker's x is its pixel minus the scroll, shifted by markerStartOffset; once the
        // whole marker would lie left of the view it is pinned at 0.
        int startX = markerStartPos - scrollOffset - markerStartOffset;
        if (startX + markerStart.getWidth() >= 0) {
            if (!startMarkerVisible) {
                handler.postDelayed(() -> {
                    startMarkerVisible = true;
                    markerStart.setAlpha(1f);
                    txtStartPosition.setAlpha(1f);
                }, 0);
            }
        } else {
            if (startMarkerVisible) {
                markerStart.setAlpha(1f);
                txtStartPosition.setAlpha(1f);
                startMarkerVisible = false;
            }
            startX = 0;
        }


        int startLabelX = markerStartPos - scrollOffset - startLabelOffset;
        if (startLabelX + markerStart.getWidth() < 0) {
            startLabelX = 0;
        }

        // When the end marker scrolls fully off the left edge it is hidden with alpha 0 and pinned
        // at 0; a posted runnable makes it opaque again once it returns.
        int endX = markerEndPos - scrollOffset - markerEnd.getWidth() + endMarkerOffset;
        if (endX + markerEnd.getWidth() >= 0) {
            if (!endMarkerVisible) {
                handler.postDelayed(() -> {
                    endMarkerVisible = true;
                    markerEnd.setAlpha(1f);
                }, 0);
            }
        } else {
            if (endMarkerVisible) {
                markerEnd.setAlpha(0f);
                endMarkerVisible = false;
            }
            endX = 0;
        }

        int endLabelX = markerEndPos - scrollOffset - txtEndPosition.getWidth() + endLabelOffset;
        if (endLabelX + markerEnd.getWidth() < 0) {
            endLabelX = 0;
        }

        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        startParams.setMargins(
                startX,
                audioWaveform.getMeasuredHeight() / 2 + startMarkerTopMargin,
                -markerStart.getWidth(),
                -markerStart.getHeight());
        // Applied only once the waveform has a measured height, so the marker is not placed before
        // layout.
        if (audioWaveform.getMeasuredHeight() / 2 > 0) {
            markerStart.setLayoutParams(startParams);
        }

        RelativeLayout.LayoutParams startLabelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        startLabelParams.setMargins(
                startLabelX,
                startLabelTopMargin,
                -txtStartPosition.getWidth(),
                -txtStartPosition.getHeight());
        txtStartPosition.setLayoutParams(startLabelParams);

        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        endParams.setMargins(
                endX,
                audioWaveform.getMeasuredHeight() / 2 + endMarkerTopMargin,
                -markerEnd.getWidth(),
                -markerEnd.getHeight());
        markerEnd.setLayoutParams(endParams);

        RelativeLayout.LayoutParams endLabelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Since endLabelBottomMargin is negative, it pushes the label down: height 400, label 40
        // and density 2 give a top of 400 - 40 + 80 = 440.
        endLabelParams.setMargins(
                endLabelX,
                audioWaveform.getMeasuredHeight() - txtEndPosition.getHeight() - endLabelBottomMargin,
                -txtEndPosition.getWidth(),
                -txtEndPosition.getHeight());
        txtEndPosition.setLayoutParams(endLabelParams);
    }

    /**
     * Acts as a toggle: a call while playing only stops playback.
     */
    public final synchronized void playFromPosition(int pos) {
        if (playing) {
            stopAudio();
            return;
        }
        if (audioPlayer == null) {
            return;
        }

        try {
            final int startMs = audioWaveform.pixelsToMillisecs(pos);

            // Picks the stop point: before the start marker it stops at the start marker, past the
            // end marker at maxPosition, otherwise at the end marker.
            if (pos < markerStartPos) {
                playStopPosition = audioWaveform.pixelsToMillisecs(markerStartPos);
            } else if (pos > markerEndPos) {
                playStopPosition = audioWaveform.pixelsToMillisecs(maxPosition);
            } else {
                playStopPosition = audioWaveform.pixelsToMillisecs(markerEndPos);
            }

            // When the PCM player reports completion, stopAudio resets the icon and the playing
            // flag.
            audioPlayer.onCompletionListener = this::stopAudio;
            playing = true;

            audioPlayer.seekTo(startMs);
            audioPlayer.start();
            // Calling updateLayout right away starts following the playhead.
            updateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while dragging so the finger keeps control; with maxPosition 2000 and a width of
     * 800, a request of 1700 becomes 1600.
     */
    public final void setScrollTarget(int possibleTarget) {
        // Center the target in the view, clamped to the waveform bounds.
        if (dragging) {
            return;
        }

        scrollTarget = possibleTarget;
        if (scrollTarget + waveformWidth / 2 > maxPosition) {
            scrollTarget = maxPosition - waveformWidth / 2;
        }
        if (scrollTarget < 0) {
            scrollTarget = 0;
        }
    }

    /**
     * Bounds a pixel position to the range [0, maxPosition].
     */
    public final int clampPosition(int offset) {
        if (offset < 0) {
            return 0;
        }
        if (offset > maxPosition) {
            return maxPosition;
        }
        return offset;
    }

    @Override
    public void onMarkerPressed(MarkerView marker, float pos) {
        // Stops preview playback so the selection cannot change under a running playback.
        dragging = true;
        dragStartX = pos;
        markerStartAtDragStart = markerStartPos;
        markerEndAtDragStart = markerEndPos;
        stopAudio();
    }

    @Override
    public void onMarkerDrag(MarkerView marker, float pos) {
        float offset = pos - dragStartX;

        // Dragging the start marker shifts both markers by the same amount (100 and 400 dragged
        // +50 become 150 and 450); the end marker moves alone and never goes before the start.
        if (marker == markerStart) {
            markerStartPos = clampPosition((int) (markerStartAtDragStart + offset));
            markerEndPos = clampPosition((int) (markerEndAtDragStart + offset));
        } else {
            markerEndPos = clampPosition((int) (markerEndAtDragStart + offset));
            if (markerEndPos < markerStartPos)
                markerEndPos = markerStartPos;
        }
        updateLayout();
    }

    @Override
    public void onMarkerDragEnd(MarkerView marker) {
        // Recenters the view on the marker that was released.
        dragging = false;
        if (marker == markerStart) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {
        markerMoving = false;
        if (marker == markerStart) {
            setScrollTarget(markerStartPos - waveformWidth / 2);
        } else {
            setScrollTarget(markerEndPos - waveformWidth / 2);
        }
        // Refreshes 100 ms later so the new scroll target takes effect.
        handler.postDelayed(() -> updateLayout(), 100);
    }

    @Override
    public void onMarkerMoved(MarkerView marker, int stepSize) {
        markerMoving = true;
        if (marker == markerStart) {
            int previousStart = markerStartPos;
            markerStartPos += stepSize;
            if (markerStartPos > maxPosition) {
                markerStartPos = maxPosition;
            }
            // The end marker moves by the start marker's actual shift after clamping: start 1950,
            // end 1990, max 2000 and step 100 give a start of 2000, a shift of 50, and an end of
            // 2040 clamped to 2000.
            markerEndPos += (markerStartPos - previousStart);
            if (markerEndPos > maxPosition) {
                markerEndPos = maxPosition;
            }
            scrollToStartMarker();
        }

        if (marker == markerEnd) {
            markerEndPos += stepSize;
            if (markerEndPos > maxPosition) {
                markerEndPos = maxPosition;
            }
            scrollToEndMarker();
        }

        updateLayout();

    }

    /**
     * Centres the view on the end marker, within the bounds that setScrollTarget enforces.
     */
    public final void scrollToEndMarker() {
        final int pos = markerEndPos;
        setScrollTarget(pos - waveformWidth / 2);
        updateLayout();
    }

    public final void scrollToStartMarker() {
        final int pos = markerStartPos;
        setScrollTarget(pos - waveformWidth / 2);
        updateLayout();
    }

    /**
     * Subtracts stepSize, the opposite direction to onMarkerMoved; moving the start marker carries
     * the end marker by the same clamped amount.
     */
    @Override
    public void onMarkerNudge(MarkerView marker, int stepSize) {
        this.markerMoving = true;
        if (marker == markerStart) {
            int previousStart = markerStartPos;
            markerStartPos = clampPosition(previousStart - stepSize);
            markerEndPos = clampPosition(markerEndPos - (previousStart - markerStartPos));
            scrollToStartMarker();
        }
        if (marker == markerEnd) {
            // When both markers coincide they move together, so both at 300 with a step of 20
            // become 280.
            if (markerEndPos == markerStartPos) {
                markerEndPos = markerStartPos = clampPosition(markerStartPos - stepSize);
            } else {
                markerEndPos = clampPosition(markerEndPos - stepSize);
            }
            scrollToEndMarker();
        }
        updateLayout();

    }

    @Override
    public void onMarkerTap(MarkerView marker) {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onWaveformTouchEnd() {

    }

    @Override
    public void onAdClosed() {
        openPreview();
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void updatePercent(int value) {
        // Progress is value as a share of durationMs, capped: 5000 of 20000 shows 25%, and 21000
        // of 20000 shows 100%.
        if ((value * 100 / durationMs) > 100) {
            txtPercent.setText(100 + "%");
        } else {
            txtPercent.setText((value * 100 / durationMs) + "%");
        }
    }

    public final String formatTime(int pos) {
        // Returns an empty string until the waveform is initialized, so the labels stay blank
        // before decoding finishes.
        if (audioWaveform != null && audioWaveform.initialized) {
            return TimeFormatter.format((long) (audioWaveform.pixelsToSeconds(pos)));
        } else {
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open music picker.
        if (musicLayout.isShowing) {
            musicLayout.hide();
        } else {
            Analytics.logEvent("AddMusicScr_BackBT_Clicked");
            BackNavigator.navigateBack();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the callback ends the 100 ms label loop before the views go away.
        handler.removeCallbacks(updateRunnable);
        musicLayout.stopPlayback();
        if (player != null) {
            player.a();
        }
        presenter.release();
        releaseMediaPlayer();
        if (playing) {
            stopAudio();
        }
        // Marks the screen as gone for anything that checks paused.
        paused = true;
        super.onDestroy();
    }

    /**
     * Stops every audio source (looping music, trim preview, picker playback, video) when the
     * screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseMediaPlayer();
        if (playing) {
            stopAudio();
        }
        musicLayout.stopPlayback();
        player.b(false);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Creates the music directory and returns the path of a fresh "audio.aac" file in it,
     * falling back to the files directory when the music directory cannot be created.
     */
    public static String prepareAudioOutputPath(AddMusicActivity activity) {
        File musicDir = new File(activity.musicDirPath);
        musicDir.mkdirs();
        // The fallback relies on the trailing slash added to filesDirPath in initViews, and it
        // changes musicDirPath for the rest of the activity.
        if (!musicDir.isDirectory()) {
            activity.musicDirPath = activity.filesDirPath;
        }
        String baseName = "audio";
        String fileName = "";
        // Keeps only the letters and digits of the base name; "audio" passes unchanged.
        for (int i = 0; i < baseName.length(); i++) {
            if (Character.isLetterOrDigit(baseName.charAt(i))) {
                fileName = fileName + baseName.charAt(i);
            }
        }
        File outputAudio = new File(activity.musicDirPath + fileName + ".aac");
        // Any old file is deleted so the caller starts from an empty path.
        if (outputAudio.exists()) {
            outputAudio.delete();
        }
        return activity.musicDirPath + fileName + ".aac";
    }

    public void onMusicSelected(MusicItem music) {
        //bat dau choose nhac
        musicLayout.hide();
        //progess dialog
        progressDialog = new ProgressDialog(this, R.style.AddMusicProgressDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        //copy file
        File aacFileGarbage = new File(musicDirPath + "audio" + ".aac");
        // Removes the previous working copy before the new track is copied in.
        if (aacFileGarbage.exists()) {
            aacFileGarbage.delete();
        }
        File sourceFile = new File(music.getPath());
        File targetFile = new File(musicDirPath + "audio" + ".aac");
        try (InputStream input = new FileInputStream(sourceFile);
             OutputStream output = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1 KB chunks until read returns no more bytes.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy dismisses the dialog and clears the selection, so save and edit keep
            // asking for a track.
            progressDialog.dismiss();
            selectedMusic = null;
            Toast.makeText(this, R.string.please_select_audio, Toast.LENGTH_LONG).show();
            return;
        }

        outputFile = new File(music.getPath());
        //waveform
        lastProgressUpdate = System.nanoTime() / 1000000;
        exportRunning = true;
        // Updates the dialog at most every 100 ms, scaling the fraction by the dialog maximum
        // (0.37 with a maximum of 100 gives 37); the returned flag goes back to the decoder.
        AudioDecoder.DecodeProgressListener decodeProgressListener = value -> {
            long now = System.nanoTime() / 1000000;
            if (now - lastProgressUpdate > 100) {
                progressDialog.setProgress((int) (progressDialog.getMax() * value));
                lastProgressUpdate = now;
            }
            return exportRunning;
        };
        WaveformTask task = new WaveformTask(this, decodeProgressListener);
        task.start();

        // Mute the video's own audio track.
        w0 videoPlayer = (w0) player.M();
        videoPlayer.e();
        float volume = b0.a(0.0F, 0.0F, 1.0F);
        if (videoPlayer.C != volume) {
            videoPlayer.C = volume;
            videoPlayer.d();
            for (k audioListener : videoPlayer.g) {
                audioListener.a(volume);
            }
        }

        // Set only after the copy succeeded and decoding started, which is what the edit and save
        // checks rely on.
        selectedMusic = music;
        txtMusicName.setText(music.getName());
    }
}
