package app.http;

/**
 * What a trim or cut export is asked for before its span is set: the video to read, the name of
 * the result and who is told about progress (the trim screen, or the merge preview).
 */
public final class TrimRequest {
    public String inputPath;
    public String fileName = "";
    public Object listener;
    public Object activity;
}
