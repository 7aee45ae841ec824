/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** ffmpeg's progress line ("... time=00:00:01.50 ..."): how far the output has got. */
public class Statistics {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    static Statistics parse(String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find()) {
            return null;
        }
        double seconds = Integer.parseInt(m.group(1)) * 3600.0 + Integer.parseInt(m.group(2)) * 60.0
                + Double.parseDouble(m.group(3));
        return new Statistics(seconds * 1000.0);
    }

    /** Milliseconds of output written so far. */
    public double getTime() {
        return time;
    }
}
