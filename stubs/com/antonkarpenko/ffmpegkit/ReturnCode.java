/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

public class ReturnCode {
    static final int SUCCESS = 0;
    static final int CANCEL = 255;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }
}
