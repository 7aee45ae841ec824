package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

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
}
