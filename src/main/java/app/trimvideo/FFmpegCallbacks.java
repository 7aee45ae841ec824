/*
 * Turns FFmpegKit callbacks into strings pushed to an RxJava emitter. apply(Statistics) emits the
 * processed time in a format chosen by kind, and apply(FFmpegSession) emits one of three outcome
 * messages based on the session's return code. Both callbacks write to the same emitter, so a
 * subscriber gets progress strings and the outcome on one stream and must tell them apart by
 * content.
 */
package app.trimvideo;

import app.listvideo.MediaConvertPresenter;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;

import io.reactivex.ObservableEmitter;

/** Reports FFmpeg statistics and the session's outcome as strings to the listener. */
public final class FFmpegCallbacks implements StatisticsCallback, FFmpegSessionCompleteCallback {
    /**
     * Chooses the statistics format: 0 emits positive times as a decimal string, 2 emits every
     * time as a decimal string, and any other value (including 1) emits positive times truncated
     * to an int.
     */
    public final int kind;
    public final ObservableEmitter<String> listener;

    public FFmpegCallbacks(ObservableEmitter<String> conversionCallback, int i) {
        this.kind = i;
        this.listener = conversionCallback;
    }

    @Override
    public void apply(Statistics statistics) {
        switch (kind) {
            case 0:
                double time = statistics.getTime();
                if (time > 0.0d) {
                    this.listener.onNext(String.valueOf(time));
                    return;
                }
                return;
            case 2:
                this.listener.onNext(String.valueOf(statistics.getTime()));
                return;
            default:
                double wholeTime = statistics.getTime();
                if (wholeTime > 0.0d) {
                    // Example: a time of 1523.7 is emitted as "1523"; a time of zero or less emits
                    // nothing.
                    this.listener.onNext(String.valueOf((int) wholeTime));
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind at 1, so statistics take the truncated-integer path.
     */
    public FFmpegCallbacks(MediaConvertPresenter presenter, ObservableEmitter<String> conversionCallback) {
        this.kind = 1;
        this.listener = conversionCallback;
    }

    @Override
    public void apply(FFmpegSession session) {
        ObservableEmitter<String> resultListener;
        String str;
        ReturnCode returnCode = session.getReturnCode();
        // Success is tested first, then cancel; any other return code reports PROCESS_FAIL.
        if (ReturnCode.isSuccess(returnCode)) {
            resultListener = this.listener;
            str = "PROCESS_SUCCESS";
        } else if (ReturnCode.isCancel(returnCode)) {
            resultListener = this.listener;
            str = "PROCESS_CANCEL";
        } else {
            resultListener = this.listener;
            str = "PROCESS_FAIL";
        }
        resultListener.onNext(str);
    }
}
