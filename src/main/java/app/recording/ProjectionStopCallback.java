/*
 * Ends a ScreenCaptureSession's projection state when its MediaProjection stops. Under the session
 * lock it ignores stale projections, stores the elapsed run time and clears the projection,
 * callback and start time. ProjectionStoppedEvent is posted after the lock is released, and only
 * when the RECORDER owned the session.
 */
package app.recording;

import app.model2.ProjectionStoppedEvent;

import android.media.projection.MediaProjection;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final ScreenCaptureSession    recorder;
    public final MediaProjection         projection;

    public ProjectionStopCallback(ScreenCaptureSession screenCaptureSession, MediaProjection mediaProjection) {
        this.recorder = screenCaptureSession;
        this.projection = mediaProjection;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        super.onStop();
        ScreenCaptureSession session = this.recorder;
        MediaProjection mediaProjection = this.projection;
        boolean reset;
        synchronized (session) {
            // Ignore callbacks from a projection that has already been replaced.
            if (session.projection != mediaProjection) {
                return;
            }
            long start = session.startedAt;
            // If startedAt is 0 the recording never started and the stored time is -1. Otherwise
            // it is the elapsed time, for example 7000 ms after a start.
            session.timestampMillis = start == 0 ? -1L : SystemClock.elapsedRealtime() - start;
            session.projection = null;
            session.callback = null;
            session.startedAt = 0L;
            reset = session.owner == ProjectionOwner.RECORDER;
        }
        if (reset) {
            ProjectionStoppedEvent event = new ProjectionStoppedEvent();
            EventBus.getDefault().post(event);
        }
    }
}
