package app.http;

import java.util.Locale;

/**
 * One trim export ready to run: the input, the output and the span in seconds. getCommand keeps
 * the span; getFlaggedCommand cuts the span out and joins what lies before and after it.
 */
public final class Request {
    public final String inputPath;
    public Object outputPath;
    public final String startTime;
    public final String endTime;

    public Request(String inputPath, Object outputPath, int startMs, int endMs) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startTime = seconds(startMs);
        this.endTime = seconds(endMs);
    }

    static String seconds(int ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    public String getCommand() {
        return "-ss " + startTime + " -to " + endTime + " -i \"" + inputPath
                + "\" -c:v libx264 -preset veryfast -c:a aac -y \"" + outputPath + "\"";
    }

    public String getFlaggedCommand() {
        String outside = "not(between(t," + startTime + "," + endTime + "))";
        return "-i \"" + inputPath
                + "\" -vf \"select='" + outside + "',setpts=N/FRAME_RATE/TB\""
                + " -af \"aselect='" + outside + "',asetpts=N/SR/TB\""
                + " -c:v libx264 -preset veryfast -c:a aac -y \"" + outputPath + "\"";
    }

    /** Kind 7: the view binding of the trim screen's size row (TrimScreenBinding slot 5): its root, image and three rows. */
    public Object root, imageView, firstLayout, secondLayout, thirdLayout;
    public int kind;

    public Request(Object root, Object imageView, Object firstLayout, Object secondLayout, Object thirdLayout, int kind) {
        this.inputPath = null;
        this.startTime = null;
        this.endTime = null;
        this.root = root;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.kind = kind;
    }
}
