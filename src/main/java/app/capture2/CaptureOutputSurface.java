/*
 * Picks the Surface that capture output is written into. When the quirk lookup finds
 * CaptureOutputSurfaceOccupiedQuirk or mirroring is requested, and the API level is 29 or higher,
 * the exposed surface comes from an intermediate object built for the output size in YUV_420_888
 * with 2 as its last argument, imageWriter is built from the caller's surface, and a
 * SwitchingCallback is registered on the intermediate. Otherwise the caller's surface is used
 * directly and intermediate and imageWriter stay null.
 */
package app.capture2;

import L.f_2;

import U3.r_2;

import U6.q_2;

import android.graphics.ImageFormat;
import android.media.ImageWriter;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.camera.extensions.internal.compat.quirk.CaptureOutputSurfaceOccupiedQuirk;


public final class CaptureOutputSurface {

    public final Surface surface;

    public final r_2 intermediate;

    public final ImageWriter imageWriter;

    public final boolean mirror;

    public final boolean needsCopy;

    public long timestamp = -1;

    public final Object lock = new Object();

    public boolean closed = false;

    public CaptureOutputSurface(Surface surface, Size captureOutputSize, boolean shouldMirror) {

        mirror = shouldMirror;

        // needsCopy can be true below API 29, where the direct branch still runs, so it does not
        // by itself mean an intermediate exists.
        needsCopy = X.a_2.a.b(CaptureOutputSurfaceOccupiedQuirk.class) != null || mirror;

        if (Build.VERSION.SDK_INT >= 29 && needsCopy) {

            // Route output through an intermediate reader and copy frames to the target surface.
            androidx.camera.core.Logger.isDebugEnabled("CaptureOutputSurface");
            intermediate = androidx.camera.core.c_2.s(
                    captureOutputSize.getWidth(), captureOutputSize.getHeight(),
                    ImageFormat.YUV_420_888,
                    2
            );

            this.surface = intermediate.getSurface();
            // Here surface is the constructor parameter, not this.surface, so the writer targets
            // the caller's surface.
            imageWriter = q_2.k(surface);
            intermediate.m(new SwitchingCallback(this, 0), f_2.d());
        } else {
            this.surface = surface;
            intermediate = null;
            imageWriter = null;
        }

    }

}
