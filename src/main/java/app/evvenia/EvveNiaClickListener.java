/*
 * Turns taps on EvveNiaActivity's views into actions, with one int kind per view choosing the
 * branch in onClick. Most branches log an analytics event first and then call into the activity,
 * for example to start playback, to open the music, trim or video-picker screens, or to change the
 * music panels. Screens that return a result are started with request codes 909, 900 and 9019,
 * which ActivityResultRunnable matches when the result arrives. The music branches share the
 * activity's state: currentAudioPath is the path being edited in the panel, getMusicPath() is the
 * committed one, and trimStartSeconds and totalSeconds are the cut range. Any kind above 17
 * deletes the music.
 */
package app.evvenia;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

import app.analytics.Analytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.holder.TimeFormat;
import listeners.MusicListener;
import app.model.AudioItem;
import app.model.VideoInfo;
import androidx.media3.exoplayer.ExoPlayer;
import app.util5.VideoFileHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Click listener for the views of EvveNiaActivity; the kind selects the action.
 */
public final class EvveNiaClickListener implements View.OnClickListener {

    /**
     * Chosen by the caller from the KIND_ constants below. A value that matches none of them takes
     * the default branch.
     */
    public final int kind;
    public final EvveNiaActivity activity;

    private static final int KIND_MUSIC_LIBRARY = 0;
    private static final int KIND_EXTRACT_MUSIC = 1;
    private static final int KIND_ADD_VIDEO = 2;
    private static final int KIND_CLOSE_AUDIO_PANEL = 3;
    private static final int KIND_ADD_MUSIC_PLUS = 4;
    private static final int KIND_ADD_MUSIC = 5;
    private static final int KIND_PLAY_PAUSE = 6;
    private static final int KIND_BACK = 7;
    private static final int KIND_TRIM_VIDEO = 8;
    private static final int KIND_OPEN_MUSIC_PANEL = 9;
    private static final int KIND_CLOSE_MUSIC_PANEL = 10;
    private static final int KIND_MUSIC_DONE = 11;
    private static final int KIND_CUT_MUSIC = 12;
    private static final int KIND_AUDIO_PLAY_PAUSE = 13;
    private static final int KIND_AUDIO_PLAY_PAUSE_2 = 14;
    private static final int KIND_APPLY_CUT = 15;
    private static final int KIND_CLOSE_AND_APPLY_CUT = 16;
    private static final int KIND_SAVE = 17;

    public EvveNiaClickListener(EvveNiaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        EvveNiaActivity ctx = this.activity;
        switch (kind) {
            case KIND_MUSIC_LIBRARY: {
                Analytics.logEvent("EditVideoScr_AddMusicDlg_Lib_Clicked");
                ctx.requestAudioPermission();
                return;
            }

            case KIND_EXTRACT_MUSIC: {
                Analytics.logEvent("EditVideoScr_AddMusicDlg_Ext_Clicked");
                ctx.pauseAudio();
                Intent intent2 = new Intent(ctx, ListVideoActivity.class);
                intent2.putExtra("EXTRA_EXTRACT_MUSIC", true);
                ctx.startActivityForResult(intent2, 9019);
                return;
            }

            case KIND_ADD_VIDEO: {
                Analytics.logEvent("EditVideoScr_AddVideoButton_Clicked");
                ArrayList<VideoInfo> videoInfoList2 = ctx.videos;
                // Opening the picker is allowed up to 5 videos. EXTRA_NUMBER_VIDEO gets the count
                // minus one, so 3 videos send 2, and a sixth video makes a toast appear instead of
                // the picker.
                if (videoInfoList2.size() <= 5) {
                    ctx.pauseAudio();
                    Intent intent = new Intent(ctx, ListVideoActivity.class);
                    intent.putExtra("EXTRA_NUMBER_VIDEO", videoInfoList2.size() - 1);
                    ctx.startActivityForResult(intent, 909);
                } else {
                    Toast.makeText(ctx, ctx.getString(2131952254), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case KIND_CLOSE_AUDIO_PANEL: {
                ctx.toggleAudioPanel(false);
                return;
            }

            case KIND_ADD_MUSIC_PLUS: {
                Analytics.logEvent("EditVideoScr_AddMusicDlg_Plus_Clicked");
                ctx.requestAudioPermission();
                return;
            }

            case KIND_ADD_MUSIC: {
                ctx.requestAudioPermission();
                return;
            }

            case KIND_PLAY_PAUSE: {
                ExoPlayer mediaPlayerController = ctx.player;
                // Taps before the player exists are ignored.
                if (mediaPlayerController == null) {
                    return;
                }
                if (mediaPlayerController.isPlaying()) {
                    // Which analytics event is logged depends only on whether the add-music panel
                    // is showing; the play or pause action itself is the same.
                    if (ctx.binding.addMusicLayout.isShown()) {
                        Analytics.logEvent("EditVideoScr_AddMusicDlg_PauseButton_Clicked");
                    } else {
                        Analytics.logEvent("EditVideoScr_PauseButton_Clicked");
                    }
                    ctx.pauseAudio();
                    return;
                }
                if (ctx.binding.addMusicLayout.isShown()) {
                    Analytics.logEvent("EditVideoScr_AddMusicDlg_PlayButton_Clicked");
                } else {
                    Analytics.logEvent("EditVideoScr_PlayButton_Clicked");
                }
                ctx.resumeAudio();
                return;
            }

            case KIND_BACK: {
                Analytics.logEvent("EditVideoScr_BackButton_Clicked");
                ctx.onBackPressed();
                return;
            }

            case KIND_TRIM_VIDEO: {
                Analytics.logEvent("EditVideoScr_TrimVideoButton_Clicked");
                ArrayList<VideoInfo> videoInfoList3 = ctx.videos;
                int size = videoInfoList3.size();
                VideoInfo selectedVideo = null;
                // Only the first selected video is sent to the trimmer. With no selection, the tap
                // does nothing and playback keeps running.
                for (int index = 0; index < size; index++) {
                    VideoInfo videoInfo = videoInfoList3.get(index);
                    if (videoInfo.isSelected) {
                        selectedVideo = videoInfo;
                        break;
                    }
                }
                if (selectedVideo != null) {
                    ctx.pauseAudio();
                    Intent intent3 = new Intent(ctx, TrimVideoActivity.class);
                    intent3.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", selectedVideo.fileName);
                    intent3.putExtra("EXTRA_FROM_MERGE", true);
                    intent3.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", selectedVideo.title);
                    // The result comes back under request code 900, and ActivityResultRunnable
                    // then writes the trim range onto the first selected video.
                    ctx.startActivityForResult(intent3, 900);
                }
                return;
            }

            case KIND_OPEN_MUSIC_PANEL: {
                Analytics.logEvent("EditVideoScr_AddMusicButton_Clicked");
                ctx.toggleTrimControls(true);
                return;
            }

            case KIND_CLOSE_MUSIC_PANEL: {
                Analytics.logEvent("EditVideoScr_AddMusicDlg_X_Clicked");
                // Closing the panel discards an uncommitted choice. The file at currentAudioPath
                // is deleted, and the panel falls back to the committed music path, or resets the
                // track when no music path is committed.
                if (!ctx.getMusicPath().equals(ctx.currentAudioPath)) {
                    File file = new File(ctx.currentAudioPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    ctx.currentAudioPath = ctx.getMusicPath();
                    if (ctx.currentAudioPath.isEmpty()) {
                        ctx.resetAudioTrack();
                    } else {
                        ctx.pauseAudio();
                        ctx.playAudioFile(ctx.getMusicPath());
                        ctx.seekPlayerTo(0);
                        TextView textView = ctx.binding.musicTitleText;
                        textView.setText(ctx.languageHelper.getFileNameWithoutExtension(ctx.currentMusic.getPath()));
                        ctx.binding.editMusicButton.setVisibility(View.VISIBLE);
                        ctx.binding.removeMusicButton.setVisibility(View.VISIBLE);
                        ctx.binding.addMusicButton.setVisibility(View.INVISIBLE);
                    }
                }
                ctx.toggleTrimControls(false);
                return;
            }

            case KIND_MUSIC_DONE: {
                Analytics.logEvent("EditVideoScr_AddMusicDlg_Done_Clicked");
                // Committing the choice. An empty currentAudioPath means no added music, so
                // useOriginAudio becomes true and the save check later treats the video's own
                // audio as kept.
                if (ctx.currentAudioPath.isEmpty()) {
                    ctx.binding.editMusicButton.setVisibility(View.INVISIBLE);
                    ctx.binding.removeMusicButton.setVisibility(View.INVISIBLE);
                } else {
                    ctx.binding.editMusicButton.setVisibility(View.VISIBLE);
                    ctx.binding.removeMusicButton.setVisibility(View.VISIBLE);
                    ctx.binding.addMusicButton.setVisibility(View.INVISIBLE);
                }
                ctx.useOriginAudio = ctx.currentAudioPath.isEmpty();
                // The old committed file is read and deleted before setMusicPath overwrites the
                // path. Reversing these steps would delete the file that was just committed
                // whenever the two paths differ.
                File file2 = new File(ctx.getMusicPath());
                if (!ctx.getMusicPath().equals(ctx.currentAudioPath) && file2.exists()) {
                    file2.delete();
                }
                ctx.setMusicPath(ctx.currentAudioPath);
                ctx.toggleTrimControls(false);
                return;
            }

            case KIND_CUT_MUSIC: {
                Analytics.logEvent("EditVideoScr_AddMusicDlg_Cut_Clicked");
                AudioItem currentMusic = ctx.currentMusic;
                // Resets the trim dialog to cover the whole track, from 0 to the duration in whole
                // seconds. Integer division drops the remainder, so a track of 65432 ms gives 65.
                com.bumptech.glide.Glide.with(ctx).load(2131231762).into(ctx.binding.trimMusicLayout.thumbImage);
                ctx.binding.trimMusicLayout.titleText.setText(currentMusic.getName().replace("_", " "));
                ctx.binding.trimMusicLayout.startTimeText.setText("00:00");
                ctx.binding.trimMusicLayout.endTimeText.setText(TimeFormat.format(currentMusic.getDuration(), 1000L, ctx.timeFormatter));
                CrystalRangeSeekbar crystalRangeSeekbar = ctx.binding.trimMusicLayout.rangeSeekbar;
                crystalRangeSeekbar.j0 = 0.0f;
                crystalRangeSeekbar.g0 = 0.0f;
                crystalRangeSeekbar.h0 = (float) (currentMusic.getDuration() / 1000);
                crystalRangeSeekbar.k0 = (float) (currentMusic.getDuration() / 1000);
                crystalRangeSeekbar.l0 = 0.0f;
                crystalRangeSeekbar.b();
                ctx.binding.trimMusicLayout.rangeSeekbar.i0 = (float) (currentMusic.getDuration() / 1000);
                ctx.binding.trimMusicLayout.rangeSeekbar.m0 = (float) (currentMusic.getDuration() / 1000);
                ctx.binding.trimMusicLayout.rangeSeekbar.b();
                long j = currentMusic.getDuration();
                // From 10 s on, the value is 10 s as a percentage of the track, for example 50000
                // ms gives 10 / 50 * 100 = 20.0. Shorter tracks use a fixed 10.0.
                if (j >= 10000) {
                    ctx.binding.trimMusicLayout.rangeSeekbar.o0 = (10.0f / (((float) (j / 1000)) * 1.0f)) * 100.0f;
                } else {
                    ctx.binding.trimMusicLayout.rangeSeekbar.o0 = 10.0f;
                }
                // These two fields are what the cut buttons later read, so the full track is cut
                // unless the range seekbar changes them.
                ctx.totalSeconds = j / 1000;
                ctx.trimStartSeconds = 0L;
                ctx.binding.trimMusicLayout.progressTimeText.setText("00:00/" + TimeFormat.format(currentMusic.getDuration(), 1000L, ctx.timeFormatter));
                ctx.toggleAudioPanel(true);
                AudioItem selectedMusic = ctx.currentMusic;
                ctx.updateAudioButton(true);
                // Any previous track player is released before a new one is created. If
                // setDataSource, prepare or start throws, the new player is released and the
                // exception is sent to Crashlytics, so the dialog still opens without playback.
                ctx.releaseTrackPlayer();
                ctx.trackPlayer = new MediaPlayer();
                try {
                    ctx.trackPlayer.setDataSource(selectedMusic.getPath());
                    ctx.trackPlayer.prepare();
                    ctx.trackPlayer.start();
                    ctx.isTrackPlaying = true;
                } catch (Exception e2) {
                    MediaPlayer mediaPlayer = ctx.trackPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
                // seekPositionMs starts at -1, and remainingMs is set from the seconds range,
                // before PlaybackProgressTask kind 1 starts on the UI thread.
                ctx.seekHandler = new Handler();
                ctx.seekPositionMs = -1L;
                ctx.remainingMs = ctx.totalSeconds - ctx.trimStartSeconds;
                ctx.runOnUiThread(new PlaybackProgressTask(ctx, 1));
                return;
            }

            case KIND_AUDIO_PLAY_PAUSE: {
                MusicListener playbackListener = ctx.musicListener;
                if (playbackListener != null) {
                    // The listener hears about a pause only when a track was actually playing;
                    // starting playback does not notify it here.
                    if (ctx.isTrackPlaying) playbackListener.onTrackPaused(ctx.currentMusicIndex);
                }
                if (ctx.isTrackPlaying) {
                    Analytics.logEvent("SelectMusicScr_CutMusicDlg_Pause_Clicked");
                    ctx.isTrackPlaying = false;
                    ctx.updatePlayButton(false);
                    ctx.releaseTrackPlayer();
                    return;
                }
                Analytics.logEvent("SelectMusicScr_CutMusicDlg_Play_Clicked");
                // Playback restarts at position 0 with false. The second play/pause button passes
                // true and refreshes updateAudioButton instead of updatePlayButton.
                ctx.playTrackAt(ctx.currentMusic, ctx.currentMusicIndex, 0, false);
                return;
            }

            case KIND_AUDIO_PLAY_PAUSE_2: {
                if (ctx.isTrackPlaying) {
                    Analytics.logEvent("SelectMusicScr_CutMusicDlg_Pause_Clicked");
                    ctx.isTrackPlaying = false;
                    ctx.updateAudioButton(false);
                    ctx.releaseTrackPlayer();
                    return;
                }
                Analytics.logEvent("SelectMusicScr_CutMusicDlg_Play_Clicked");
                ctx.playTrackAt(ctx.currentMusic, ctx.currentMusicIndex, 0, true);
                return;
            }

            case KIND_APPLY_CUT: {
                Analytics.logEvent("SelectMusicScr_CutMusicDlg_Apply_Clicked");
                // Without a path nothing happens; otherwise the cut covers trimStartSeconds to
                // totalSeconds, passed in ms as startCut takes them, with musicPath passed as the
                // last argument.
                if (ctx.currentMusic.getPath() != null) {
                    ctx.binding.loadingView.setVisibility(View.VISIBLE);
                    // The int casts apply before the multiplication, so the seconds are multiplied
                    // in int arithmetic; for example, a range of 12 to 47 s is passed as 12000 and
                    // 47000.
                    ctx.mediaController.startCut((int) ctx.trimStartSeconds * 1000, (int) ctx.totalSeconds * 1000, ctx.currentMusic.getPath(), ctx.getMusicPath());
                }
                return;
            }

            case KIND_CLOSE_AND_APPLY_CUT: {
                // Identical to the apply branch, except that the audio panel is closed before the
                // cut starts.
                ctx.toggleAudioPanel(false);
                Analytics.logEvent("SelectMusicScr_CutMusicDlg_Apply_Clicked");
                if (ctx.currentMusic.getPath() != null) {
                    ctx.binding.loadingView.setVisibility(View.VISIBLE);
                    ctx.mediaController.startCut((int) ctx.trimStartSeconds * 1000, (int) ctx.totalSeconds * 1000, ctx.currentMusic.getPath(), ctx.getMusicPath());
                }
                return;
            }

            case KIND_SAVE: {
                // A second tap right after the first is dropped, so the save flow does not start
                // twice.
                if (ctx.isDoubleClick()) {
                    return;
                }
                ArrayList<VideoInfo> videoInfoList = ctx.videos;
                // The sum of every video's duration is compared with getAvailableStorageKb(). When
                // the sum is at least that value, a toast is shown and saving stops.
                long j2 = 0;
                for (VideoInfo videoInfo : videoInfoList) {
                    j2 += videoInfo.duration;
                }
                if (j2 >= ctx.languageHelper.getAvailableStorageKb()) {
                    Toast.makeText(ctx, 2131952506, Toast.LENGTH_SHORT).show();
                    return;
                }
                Analytics.logEvent("EditVideoScr_SaveButton_Clicked");
                ctx.pauseAudio();
                // With fewer than 3 videos only the first one is checked for edits; with 3 or
                // more, the only limit is that totalDuration must stay below 600000.
                if (videoInfoList.size() < 3) {
                    VideoInfo videoInfo2 = videoInfoList.get(0);
                    ctx.isEdited = false;
                    if (videoInfo2.isChecked) {
                        // For a trimmed video (isChecked), width holds the start and height the
                        // end. It counts as edited when the start is not 0, or the end is set and
                        // differs from timestamp. For example, width 0, height 5400 and timestamp
                        // 9000 counts as edited. Otherwise it counts as edited when height and
                        // width differ.
                        if (videoInfo2.width != 0 || (videoInfo2.height != videoInfo2.timestamp && videoInfo2.height != 0)) {
                            ctx.isEdited = true;
                        }
                    } else if (videoInfo2.height - videoInfo2.width != 0) {
                        ctx.isEdited = true;
                    }
                    // When only the original audio is kept, an unedited video shows a toast and
                    // stops. When music was added, saving goes ahead even without a trim.
                    if (ctx.useOriginAudio) {
                        if (ctx.isEdited) {
                            ctx.onNextClicked();
                            return;
                        } else {
                            Toast.makeText(ctx, ctx.getString(2131952661), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    ctx.onNextClicked();
                    return;
                } else if (ctx.totalDuration >= 600000) {
                    Toast.makeText(ctx, ctx.getString(2131953131), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ctx.onNextClicked();
                    return;
                }
            }

            default: {
                // Reached by kind 18 and any other unlisted value; it removes the added music.
                Analytics.logEvent("EditVideoScr_AddMusicDlg_Del_Clicked");
                ctx.resetAudioTrack();
                return;
            }
        }
    }
}
