package app.holder;

import android.content.Context;

import app.http.Request;
import app.http.TrimRequest;

import java.io.File;

/**
 * Kind 16 builds a trim export: {@link #value} is its TrimRequest, setStart and setEnd take the
 * span in ms (with the cut-middle flag of the screen), build() gives the Request to run. The
 * result is written under the app's trimVideoRecorder folder.
 */
public final class ExportBuilder {
    public final int kind;
    public final Object value;
    public int startMs;
    public int endMs;
    public boolean cutMiddle;

    public ExportBuilder(int kind) {
        this.kind = kind;
        this.value = new TrimRequest();
    }

    public void setStart(int ms, boolean cutMiddle) {
        this.startMs = ms;
        this.cutMiddle = cutMiddle;
    }

    public void setEnd(int ms, boolean cutMiddle) {
        this.endMs = ms;
        this.cutMiddle = cutMiddle;
    }

    public Request build() {
        TrimRequest request = (TrimRequest) value;
        Context context = (Context) (request.listener != null ? request.listener : request.activity);
        File dir = new File(context.getFilesDir(), "trimVideoRecorder");
        dir.mkdirs();
        String name = (cutMiddle ? "cut_" : "trim_") + System.currentTimeMillis() + ".mp4";
        return new Request(request.inputPath, new File(dir, name).getAbsolutePath(), startMs, endMs);
    }
}
