/*
 * A function object returning SystemClock.elapsedRealtime() in milliseconds, passed to
 * DeferredOpener as its clock.
 */
package app.audiocapture

import android.os.SystemClock

internal object ElapsedRealtimeClock : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
