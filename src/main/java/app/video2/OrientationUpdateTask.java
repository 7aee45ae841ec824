/*
 * Runnable that carries one set of surface settings (width, height, scale, virtual display,
 * rotation) and applies them to an OrientationSurface through configureSurface when run. It does
 * nothing if the surface is already released. It reports a failure to Crashlytics only while the
 * surface is still unreleased, so errors thrown after a release are dropped.
 */
package app.video2;

import android.hardware.display.VirtualDisplay;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class OrientationUpdateTask implements Runnable {
    public final int width;
    public final int height;
    public final float scale;
    public final VirtualDisplay display;
    public final int rotation;
    public final OrientationSurface owner;

    public OrientationUpdateTask(OrientationSurface orientationSurface, int i, int i2, float f, VirtualDisplay virtualDisplay, int i3) {
        this.owner = orientationSurface;
        this.width = i;
        this.height = i2;
        this.scale = f;
        this.display = virtualDisplay;
        this.rotation = i3;
    }

    @Override
    public final void run() {
        OrientationSurface orientationSurface = this.owner;
        int i = this.width;
        int i2 = this.height;
        float f = this.scale;
        VirtualDisplay virtualDisplay = this.display;
        int i3 = this.rotation;
        if (orientationSurface.released) {
            return;
        }
        try {
            orientationSurface.configureSurface(i, i2, f, virtualDisplay, i3);
        } catch (Exception e) {
            // Released is checked again because the surface may have been released while
            // configureSurface ran.
            if (!orientationSurface.released) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("OrientationSurface update error", e));
            }
        }
    }
}
