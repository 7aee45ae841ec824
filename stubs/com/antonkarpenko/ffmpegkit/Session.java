/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

import java.util.List;

/** What FFmpegSession and MediaInformationSession share: the program run and its result. */
abstract class Session {
    final List<String> arguments;
    volatile Process process;
    volatile ReturnCode returnCode;
    volatile boolean cancelled;
    String output;

    Session(List<String> arguments) {
        this.arguments = arguments;
    }

    boolean keepsOutput() {
        return false;
    }

    /** Null while the program still runs. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Stops this session's program; it completes with the cancel return code. */
    public void cancel() {
        cancelled = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }
}
