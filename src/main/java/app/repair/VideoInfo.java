package app.repair;

public final class VideoInfo {
    /**
     * Both arrays are stored as passed, so later changes by the caller show through.
     */
    public final byte[] configBytes;
    public final byte[] frameBytes;
    public final int width;
    public final int height;
    public final int frameRate;
    public final String codec;

    public VideoInfo(byte[] configBytes, byte[] frameBytes, int width, int height, int frameRate, String codec) {
        this.configBytes = configBytes;
        this.frameBytes = frameBytes;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.codec = codec;
    }

    @Override
    public String toString() {
        // For codec "avc" at 1280x720 the builder holds "avc 1280x720 @" before the frame rate and
        // "fps" are added.
        StringBuilder builder = new StringBuilder().append(this.codec).append(' ').append(this.width).append('x').append(this.height).append(" @");
        return builder.append(this.frameRate).append("fps").toString();
    }
}
