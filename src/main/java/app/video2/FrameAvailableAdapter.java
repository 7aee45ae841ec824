/*
 * Routes SurfaceTexture frame-available callbacks to one target chosen by kind: an
 * OrientationSurface is redrawn immediately, while a FrameWaiter only has its frameAvailable flag
 * set to true.
 */
package app.video2;

import android.graphics.SurfaceTexture;

import render.FrameWaiter;

public final class FrameAvailableAdapter implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    /**
     * Must be an OrientationSurface when kind is 0 or 1 and a FrameWaiter otherwise, or the cast
     * fails at callback time.
     */
    public final Object target;

    public FrameAvailableAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // kinds 0 and 1 redraw an OrientationSurface, any other kind flags a FrameWaiter
        switch (this.kind) {
            case 0:
                ((OrientationSurface) this.target).drawFrame();
                break;
            case 1:
                ((OrientationSurface) this.target).drawFrame();
                break;
            default:
                ((FrameWaiter) this.target).frameAvailable.set(true);
                break;
        }
    }
}
