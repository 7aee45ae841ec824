/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Runs "ffmpeg COMMAND" on a background thread; callbacks run on that thread. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command).toArray(new String[0]),
                completeCallback, logCallback, statisticsCallback);
    }

    /** Runs ffmpeg with these arguments as given, each one whole; otherwise as executeAsync. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
            FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        List<String> args = new ArrayList<>(Arrays.asList(arguments));
        args.add(0, "-nostdin");
        args.add(0, "ffmpeg");
        FFmpegSession session = new FFmpegSession(args);
        FFmpegKitConfig.start(session, line -> {
            if (logCallback != null) {
                logCallback.apply(new Log());
            }
            if (statisticsCallback != null) {
                Statistics statistics = Statistics.parse(line);
                if (statistics != null) {
                    statisticsCallback.apply(statistics);
                }
            }
        }, () -> {
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    /** Stops every running session; each completes with the cancel return code. */
    public static void cancel() {
        FFmpegKitConfig.cancelAll();
    }
}
