package app.callbacks;

import android.app.Dialog;

import app.http.Request;
import app.trimvideo.TrimCutTask;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Callbacks picked by kind. Kind 7 ends a trim run: it tells the trim's stream PROCESS_SUCCESS,
 * PROCESS_CANCELED or PROCESS_FAIL and closes it. Kind 6 sees each message of that stream and, on
 * success, keeps the output path on the trim screen and opens the result (after the interstitial
 * when one is shown).
 */
public final class CallbackDispatcher implements FFmpegSessionCompleteCallback, Consumer<Object> {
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
}
