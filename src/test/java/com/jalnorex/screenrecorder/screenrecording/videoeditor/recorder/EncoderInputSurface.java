package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's MediaCodec has no native input surface: a device's video encoder hands one out for
 * the virtual display to render into (registered for all tests in robolectric.properties).
 */
@Implements(MediaCodec.class)
public class EncoderInputSurface extends ShadowMediaCodec {
    @Implementation
    protected Surface createInputSurface() {
        return new Surface(new SurfaceTexture(0));
    }

    /**
     * A device's encoder reports its own SPS and PPS (csd-0, csd-1) in its output format: a test's
     * codec sets them when configured, where Robolectric's start would put fixed bytes.
     */
    @Implementation
    protected void native_start() {
        MediaFormat format = ReflectionHelpers.getField(this, "pendingOutputFormat");
        ByteBuffer sps = format == null ? null : format.getByteBuffer("csd-0");
        ByteBuffer pps = format == null ? null : format.getByteBuffer("csd-1");
        super.native_start();
        if (sps != null && pps != null) {
            format.setByteBuffer("csd-0", sps);
            format.setByteBuffer("csd-1", pps);
        }
    }
}
