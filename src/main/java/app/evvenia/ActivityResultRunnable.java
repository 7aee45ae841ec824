/*
 * Dispatches one of two deferred jobs by kind: applying a result that EvveNiaActivity received
 * from an activity it started, or running an FFmpeg command for an AudioCutter. Each constructor
 * fixes the kind and stores the matching target and payload in shared Object and Cloneable fields,
 * and run() casts them back. A merge-activity result is routed on its request code: added videos
 * are handed to the activity's video list, a trim result is written onto the selected video, and
 * an extracted-music result is passed to onValsaZoResult. An audio cut starts FFmpegKit
 * asynchronously, and completion goes to CutCompleteCallback with the stored codes.
 */
package app.evvenia;

import android.content.Intent;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import java.util.ArrayList;

import app.analytics.CallbackAdapter;
import app.media2.ComboCallback;
import app.model.VideoInfo;

/**
 * Runnable that either handles a result delivered to EvveNiaActivity
 * or runs an FFmpeg command for the audio cutter, depending on the kind.
 */
public final class ActivityResultRunnable implements Runnable {

    static final int KIND_MERGE_ACTIVITY = 0;
    static final int KIND_AUDIO_CUT = 1;

    public final int kind;
    public final Object target;
    /**
     * Holds either an Intent or an ArrayList of command arguments; both types implement Cloneable,
     * so one final field can carry either payload, and run() casts it according to kind.
     */
    public final Cloneable data;
    public final int requestCode;
    public final int resultCode;

    /** Handles an activity result of EvveNiaActivity. */
    public ActivityResultRunnable(EvveNiaActivity activity, int requestCode, int resultCode, Intent data) {
        this.kind = KIND_MERGE_ACTIVITY;
        this.target = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** Runs the given FFmpeg command arguments for the audio cutter. */
    public ActivityResultRunnable(AudioCutter cutter, ArrayList<String> cmd, int requestCode, int resultCode) {
        this.kind = KIND_AUDIO_CUT;
        this.target = cutter;
        this.data = cmd;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case KIND_MERGE_ACTIVITY: {
                EvveNiaActivity activity = (EvveNiaActivity) this.target;
                Intent intent = (Intent) this.data;
                // 909 is the request code EvveNiaClickListener uses when it opens
                // ListVideoActivity to add videos.
                if (this.requestCode == 909) {
                    // A resultCode of -1 is Activity.RESULT_OK. A missing intent or a missing
                    // "EXTRA_RESULT_VIDEO" list makes the result be ignored.
                    if (this.resultCode == -1 && intent != null
                            && intent.getParcelableArrayListExtra("EXTRA_RESULT_VIDEO") != null) {
                        ArrayList selectedVideos = intent.getParcelableArrayListExtra("EXTRA_RESULT_VIDEO");
                        // Posting on the list view runs the update on the UI thread, after
                        // anything already queued for that view.
                        activity.binding.videoListView.post(new com.google.firebase.components.MultiKindRunnable(3, activity,
                                selectedVideos));
                    }
                } else if (this.requestCode == 900) {
                    // Any result other than OK, or a null intent, falls through to the break, so
                    // the videos, the duration and playback are left as they were.
                    if (this.resultCode == -1 && intent != null) {
                        boolean isEditTrim = intent.getBooleanExtra("EXTRA_IS_EDIT_TRIM", false);
                        int startTime = intent.getIntExtra("EXTRA_RESULT_START_TIME_EDIT", 0);
                        int endTime = intent.getIntExtra("EXTRA_RESULT_END_TIME_EDIT", 0);
                        ArrayList<VideoInfo> videos = activity.videos;
                        int size = videos.size();
                        // Apply the trim result to the first selected video only
                        for (int index = 0; index < size; index++) {
                            VideoInfo video = videos.get(index);
                            if (!video.isSelected) {
                                continue;
                            }
                            // isChecked records whether the trim screen reported an edit trim; the
                            // save check then reads the start and end differently depending on
                            // this flag.
                            video.isChecked = isEditTrim;
                            // From here on, width and height hold the trim start and end; the save
                            // check in EvveNiaClickListener reads them that way.
                            video.width = startTime;
                            video.height = endTime;
                            activity.videoAdapter.notifyItemChanged(videos.indexOf(video));
                            break;
                        }
                        // These three calls run even when no video is selected and the loop
                        // changes nothing, so the total duration and the seek position are always
                        // refreshed after an OK trim result.
                        activity.updateTotalDuration();
                        activity.seekToSelectedVideo();
                        activity.resumeAudio();
                        return;
                    }
                } else if (this.requestCode == 9019 && this.resultCode == -1 && intent != null) {
                    // Request code 9019 is the one the extract-music click uses when it opens
                    // ListVideoActivity.
                    activity.onValsaZoResult(intent);
                }
                break;
            }
            case KIND_AUDIO_CUT: {
                AudioCutter cutter = (AudioCutter) this.target;
                // FFmpegKit takes the command here as one string, so the list is joined with
                // single spaces; for example, the list [-i, in.mp3, out.mp3] becomes "-i in.mp3
                // out.mp3".
                FFmpegKit.executeAsync(String.join(" ", (ArrayList<String>) this.data),
                        new CutCompleteCallback(cutter, this.requestCode, this.resultCode), new ComboCallback(19),
                        new CallbackAdapter(20));
                break;
            }
        }
    }
}
