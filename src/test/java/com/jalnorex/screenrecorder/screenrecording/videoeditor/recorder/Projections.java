package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowStatFs;

/** Test helpers: the consent result as the system hands it back, and Robolectric's codecs. */
public final class Projections {
    private Projections() {}

    /** The data Intent of a granted screen-capture request: it carries the projection's binder. */
    public static Intent grantedResult() {
        IMediaProjection.Stub projection = new IMediaProjection.Stub() {
            @Override public void start(IMediaProjectionCallback callback) {}
            @Override public void stop() {}
            @Override public boolean canProjectAudio() { return true; }
            @Override public boolean canProjectVideo() { return true; }
            @Override public boolean canProjectSecureVideo() { return false; }
            @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
            @Override public void registerCallback(IMediaProjectionCallback callback) {}
            @Override public void unregisterCallback(IMediaProjectionCallback callback) {}
            @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
            @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {}
            @Override public int getTaskId() { return -1; }
            @Override public void setTaskId(int taskId) {}
            @Override public boolean isValid() { return true; }
            @Override public void notifyVirtualDisplayCreated(int displayId) {}
        };
        Intent data = new Intent();
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection.asBinder());
        return data;
    }

    /** StartRecordingAfterDelay starts the recorder 550 ms after the consent (or the countdown's end). */
    public static void awaitStart() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(550));
    }

    /**
     * Robolectric's MediaCodec encodes nothing by itself: these encoders pass their input through.
     * Its StatFs reports no free space at all, which the recorder's storage check reads as full: the
     * external storage gets 2 GB free.
     */
    public static void installEncoders() {
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
    }
}
