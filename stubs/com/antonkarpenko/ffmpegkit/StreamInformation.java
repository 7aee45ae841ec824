/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

public class StreamInformation {
    private final String type;
    private final String sampleRate;

    StreamInformation(String type, String sampleRate) {
        this.type = type;
        this.sampleRate = sampleRate;
    }

    /** "video", "audio", "subtitle", ... */
    public String getType() {
        return type;
    }

    /** The audio sample rate in Hz as ffprobe writes it ("44100"); null for a stream without one. */
    public String getSampleRate() {
        return sampleRate;
    }
}
