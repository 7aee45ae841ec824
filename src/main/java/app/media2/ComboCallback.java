package app.media2;

import com.antonkarpenko.ffmpegkit.Log;
import com.antonkarpenko.ffmpegkit.LogCallback;

/**
 * Callbacks handed to FFmpegKit, picked by kind. Kind 19 is the log callback of every export and
 * keeps nothing of ffmpeg's log.
 */
public final class ComboCallback implements LogCallback {
    public final int kind;

    public ComboCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Log log) {
    }
}
