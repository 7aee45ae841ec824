/*
 * Issues increasing token ids, each stamped with its elapsedRealtime, all under one ReentrantLock.
 * releaseToken wakes every waiter on signal only when the token was still pending. hasRecentToken
 * asks whether any outstanding token is younger than 10 s. lock and signal are public, so callers
 * can wait for releases.
 */
package app.audiocapture

import android.os.SystemClock
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object PendingTokenRegistry {

    @JvmField val clock: () -> Long = {
        SystemClock.elapsedRealtime()
    }

    @JvmField val lock = ReentrantLock()
    @JvmField val signal: Condition = lock.newCondition()
    private var tokenCounter = 0L
    // token id -> registered elapsedRealtime.
    @JvmField val pending = HashMap<Long, Long>()

    fun issueToken(): Long = lock.withLock {
        val id = tokenCounter + 1
        tokenCounter = id
        pending[id] = clock()
        id
    }

    fun releaseToken(id: Long) = lock.withLock {
        if (pending.remove(id) != null) signal.signalAll()
    }

    // True if any pending token was issued less than 10 s ago.
    fun hasRecentToken(): Boolean = lock.withLock {
        val now = clock()
        // For example, a token registered at 1000 still counts at 10_999 (9_999 ms) but not at
        // 11_000.
        pending.values.any { now - it < 10_000L }
    }
}
