/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    /** Runs ffprobe on the file on a background thread and hands its streams to the callback. */
    public static MediaInformationSession getMediaInformationAsync(String path,
            MediaInformationSessionCompleteCallback completeCallback) {
        MediaInformationSession session = new MediaInformationSession(new ArrayList<>(Arrays.asList(
                "ffprobe", "-v", "error", "-print_format", "json", "-show_format", "-show_streams", path)));
        FFmpegKitConfig.start(session, line -> { }, () -> {
            session.parseOutput();
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }
}
