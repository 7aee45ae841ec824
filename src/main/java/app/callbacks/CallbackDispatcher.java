package app.callbacks;

import android.app.Dialog;

import app.http.Request;
import app.trimvideo.TrimCutTask;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Callbacks picked by kind. Kind 7 ends a trim run: it tells the trim's stream PROCESS_SUCCESS,
 * PROCESS_CANCELED or PROCESS_FAIL and closes it. Kind 6 sees each message of that stream and, on
 * success, keeps the output path on the trim screen and opens the result (after the interstitial
 * when one is shown). Kinds 2 and 3 serve SellaZo's trim export (app.sellazo.ExecuteTrimCoroutine):
 * kind 2 ends it, going on to the music mix (app.sellazo.finishExport) and saving when the run
 * succeeded, deleting the partial output and closing the export panel when it failed or was
 * cancelled; kind 3
 * keeps the run's stage state on the screen and passes each progress tick through ReportProgressCoroutine
 * (ProgressUpdater kind 0).
 */
public final class CallbackDispatcher implements FFmpegSessionCompleteCallback, StatisticsCallback, Consumer<Object>,
        java.util.concurrent.Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void apply(FFmpegSession session) {
        if (kind == 19 || kind == 18) {
            gifStep(session);
            return;
        }
        if (kind == 2) {
            SellaZoVideoActivity activity = (SellaZoVideoActivity) first;
            activity.isExportStarted = false;
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                app.sellazo.AudioMixingKt.finishExport(activity, (String) second);
            } else {
                // A failed or cancelled render leaves no partial file.
                new java.io.File((String) second).delete();
                activity.runOnUiThread(() -> new app.enhance.SellaZoVideoActions(activity, 23).invoke());
            }
            return;
        }
        ObservableEmitter<String> emitter = (ObservableEmitter<String>) second;
        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            emitter.onNext("PROCESS_SUCCESS");
        } else if (ReturnCode.isCancel(returnCode)) {
            emitter.onNext("PROCESS_CANCELED");
        } else {
            emitter.onNext("PROCESS_FAIL");
        }
        emitter.onComplete();
    }

    @Override
    public void accept(Object value) {
        if (!"PROCESS_SUCCESS".equals(value)) {
            return;
        }
        TrimCutTask trimCutTask = (TrimCutTask) first;
        TrimVideoActivity activity = (TrimVideoActivity) trimCutTask.hostActivity;
        if (activity == null) {
            return;
        }
        activity.setOutputPath((String) ((Request) second).outputPath);
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (activity.isPurchased() || !activity.adManager.showIfReady()) {
            activity.editPreview();
        }
    }

    @Override
    public void apply(Statistics statistics) {
        SellaZoVideoActivity activity = (SellaZoVideoActivity) first;
        activity.exportStage = (kotlin.jvm.internal.Ref.IntRef) second;
        app.sellazo.QuickEditorStepsKt.postTrimProgress(activity, statistics.getTime());
    }

    /** Kind 12 (MediaConvertPresenter.extractAudio): runs the audio-extract command, waits for it, true on success. */
    @Override
    @SuppressWarnings("unchecked")
    public Object call() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        FFmpegSession session = com.antonkarpenko.ffmpegkit.FFmpegKit.executeAsync(
                String.join(" ", (java.util.List<String>) second), s -> done.countDown(), null, null);
        done.await();
        return ReturnCode.isSuccess(session.getReturnCode());
    }

    /**
     * Kinds 19 and 18 serve the video-to-GIF screen (app.screen.gif): kind 19 ends the cut of the
     * chosen span (second: its Request) and turns the cut into a GIF in the screenshots folder
     * (app.screen.gif.GifConversionCoroutine); kind 18 ends that conversion (second: the GIF's
     * path), keeps the path on the screen and opens the preview, after the interstitial when one
     * is shown. A failed or cancelled run closes the progress and says so (ShowMessageRunnable).
     */
    private void gifStep(FFmpegSession session) {
        com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity activity =
                (com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity) first;
        if (!ReturnCode.isSuccess(session.getReturnCode())) {
            activity.runOnUiThread(new app.screen.gif.ShowMessageRunnable(activity, kind == 19 ? 0 : 1));
            return;
        }
        if (kind == 19) {
            String cut = (String) ((Request) second).outputPath;
            java.io.File folder = new java.io.File(app.recording.StoragePaths.INSTANCE.getScreenshotPath(activity));
            folder.mkdirs();
            String gif = new java.io.File(folder, app.util5.VideoFileHelperKt.nextOutputFileName(false, folder.getPath()).replace(".mp4", ".gif")).getPath();
            java.util.ArrayList<String> args = new java.util.ArrayList<>(java.util.Arrays.asList("-y", "-i", "\"" + cut + "\"",
                    "-vf", "fps=10,scale=320:-1:flags=lanczos", "-loop", "0", "\"" + gif + "\""));
            new app.screen.gif.GifConversionCoroutine(args, activity, gif, null).invokeSuspend(kotlin.Unit.INSTANCE);
            return;
        }
        activity.runOnUiThread(() -> {
            activity.setOutputPath((String) second);
            if (activity.getProgressDialog() != null) {
                activity.getProgressDialog().dismiss();
            }
            if (activity.isPurchased() || activity.getInterstitialAd() == null || !activity.getInterstitialAd().showIfReady()) {
                activity.openGifPreview();
            }
        });
    }
}
