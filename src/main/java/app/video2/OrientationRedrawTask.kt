package app.video2

import android.opengl.EGL14
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Redraw task for an [OrientationSurface].
 *
 * Kind `0` performs a pending redraw of the last frame. Any other kind is the
 * idle check: once drawing has been idle for 3 seconds it redraws the current
 * frame and reports a failure if that does not succeed.
 */
public class OrientationRedrawTask(private val surface: OrientationSurface, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 is the pending redraw. Every other kind is the idle check.
        when (kind) {
            0 -> {
                // Pending redraw — stop if already released or there is no EGL display.
                if (!surface.retryPending || surface.released ||
                        surface.eglDisplay == EGL14.EGL_NO_DISPLAY) return
                // Released is checked again under the lock because it may change after the
                // unlocked check.
                synchronized(surface.lock) {
                    // Cleared before drawing, so a failed retry does not stay pending.
                    surface.retryPending = false
                    if (!surface.released && surface.lastTimestamp > 0L) {
                        try {
                            if (surface.ensureContext()) {
                                val throttle = surface.throttle
                                val lastFrameUs = throttle.lastFrameUs
                                // -1 means no frame. Microseconds become nanoseconds, e.g. 16_000
                                // µs gives 16_000_000 ns.
                                val renderAt = if (lastFrameUs == -1L) -1L else lastFrameUs * 1_000L
                                if (renderAt != -1L && throttle.tryAdvance(renderAt)) surface.renderFrame(renderAt)
                            } else {
                                // The idle check is armed so a context that keeps failing is
                                // reported later. A failing updateTexImage is ignored.
                                surface.scheduleIdleCheck()
                                runCatching { surface.surfaceTexture?.updateTexImage() }
                            }
                        } catch (e: Exception) {
                            surface.scheduleIdleCheck()
                            runCatching { surface.surfaceTexture?.updateTexImage() }
                            // Only the first draw error of a surface is reported.
                            if (!surface.released && !surface.loggedDrawError) {
                                surface.loggedDrawError = true
                                FirebaseCrashlytics.getInstance().recordException(RuntimeException("OrientationSurface redraw error", e))
                            }
                        }
                    }
                }
                return
            }

            else -> {
                if (surface.released || surface.failed) return
                val since = surface.idleSince
                // Zero means nothing is idle, so there is nothing to check.
                if (since == 0L) return

                val elapsed = SystemClock.elapsedRealtime() - since
                // Example: idle since 1200 ms ago gives remaining 1800, so the task runs again in
                // 1800 ms.
                val remaining = 3000L - elapsed
                if (remaining > 0L) {
                    // Not yet idle for 3s — re-check later.
                    surface.renderHandler?.postDelayed(surface.idleTask, remaining)
                    return
                }

                // Idle for 3s — redraw the current frame.
                val rendered = synchronized(surface.lock) {
                    runCatching {
                        if (!surface.ensureContext()) return@runCatching false
                        val texture = surface.surfaceTexture ?: return@runCatching false
                        // Update SurfaceTexture to pick up latest frame
                        texture.updateTexImage()
                        val ts = texture.timestamp
                        // The transform is refreshed only for a new positive timestamp.
                        if (ts > 0L && ts != surface.lastTimestamp) {
                            surface.lastTimestamp = ts
                            texture.getTransformMatrix(surface.texMatrix.value)
                        }
                        // Render frame if we have one
                        val frameTime = surface.lastFrameTime
                        if (frameTime > 0L && surface.lastTimestamp > 0L) {
                            // Advance the render time by one 30fps frame
                            val animTime = frameTime + 33_000_000L // 1/30th second in nanoseconds
                            surface.throttle.tryAdvance(animTime)
                            surface.renderFrame(animTime)
                        } else true
                    }.getOrElse { false }
                }
                if (rendered) {
                    // Drawing works — clear the idle state and its pending check.
                    if (surface.idleSince != 0L) {
                        surface.idleSince = 0L
                        surface.renderHandler?.removeCallbacks(surface.idleTask)
                    }
                } else {
                    surface.reportFailure(IllegalStateException("GL draw failing for ${elapsed}ms"))
                }
            }
        }
    }
}
