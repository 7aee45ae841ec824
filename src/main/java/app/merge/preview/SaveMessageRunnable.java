package app.merge.preview;

import app.http.Request;
import app.proxy.MediaUtils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * UI-thread callback that handles the output path carried by a [Request]:
 * - 0: passes it to onExportFinished
 * - 1: cleans it up and hides the progress layout
 * - other: cleans it up and shows the export error
 */
public final class SaveMessageRunnable implements Runnable {

    public final int kind;
    public final EvveNiaPreviewActivity activity;
    public final Request request;

    /**
     * @param activity target activity
     * @param request [Request] carrying the output file path
     */
    public SaveMessageRunnable(EvveNiaPreviewActivity activity, Request request, int kind) {

        this.kind = kind;
        this.activity = activity;
        this.request = request;
    }

    /** Handles the output path according to [kind]; a missing path is treated as empty. */
    @Override
    public final void run() {
        // Every kind turns a null path into "", so onExportFinished and cleanupOutput never
        // receive null.
        switch (kind) {
            case 0:
                    String str3 = (String) this.request.outputPath;
                    if (str3 == null) {
                        str3 = "";
                    }
                    this.activity.onExportFinished(str3, false);
                    return;
            case 1:
                    String str2 = (String) this.request.outputPath;
                    if (str2 == null) {
                        str2 = "";
                    }
                    EvveNiaPreviewActivity activity = this.activity;
                    // Cleanup runs before the layout is hidden. Because this already runs on the
                    // UI thread, the posted runnable runs immediately.
                    MediaUtils.cleanupOutput(activity, str2);
                    activity.runOnUiThread(new ErrorUiRunnable(activity, 1));
                return;
            default:
                    String str = (String) this.request.outputPath;
                    if (str == null) {
                        str = "";
                    }
                    EvveNiaPreviewActivity activity2 = this.activity;
                    // Both failure kinds clean up the output before any UI change.
                    MediaUtils.cleanupOutput(activity2, str);
                    activity2.showExportError();
                    return;
        }
    }
}
