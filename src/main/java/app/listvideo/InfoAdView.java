/*
 * Handles an audio extract's outcome once per shared flag: the first call that finds a host
 * activity claims the flag, then reports failure on that activity or dismisses its extract dialog
 * if it is showing.
 */
package app.listvideo;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives an audio extract's result (true when ffmpeg succeeded) on the main thread: closes the
 * extract dialog, or reports the failure on the picker.
 */
public final class InfoAdView implements Consumer<Object> {
    public final int type;
    public final MediaConvertPresenter presenter;
    public final AtomicBoolean handled;
    public final String inputPath;
    public final String outputPath;

    public InfoAdView(int type, MediaConvertPresenter presenter, AtomicBoolean handled, String inputPath, String outputPath) {
        this.type = type;
        this.presenter = presenter;
        this.handled = handled;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void accept(Object success) {
        ListVideoActivity activity = (ListVideoActivity) presenter.hostActivity;
        // A null host returns before getAndSet, so the flag stays unclaimed; among callers sharing
        // the flag, getAndSet lets exactly one pass.
        if (activity == null || handled.getAndSet(true)) {
            return;
        }
        // Anything but Boolean.TRUE, null included, counts as a failure.
        if (!Boolean.TRUE.equals(success)) {
            activity.onValsaZoFailed();
        } else if (activity.getExtractDialog() != null && activity.getExtractDialog().isShowing()) {
            activity.getExtractDialog().dismiss();
        }
    }
}
