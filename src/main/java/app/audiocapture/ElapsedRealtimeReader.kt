/*
 * A public function object returning SystemClock.elapsedRealtime() in milliseconds since boot.
 */
package app.audiocapture

import android.os.SystemClock

object ElapsedRealtimeReader : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
