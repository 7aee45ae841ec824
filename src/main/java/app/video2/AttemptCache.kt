package app.video2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide in-memory attempt state, guarded by [lock].
 */
internal object AttemptCache {
	val lock: Any = Any()
	val stamps: HashMap<String, Int> = HashMap()
	val attempts: HashMap<String, EncoderAttempt> = HashMap()
	val initialized: AtomicBoolean = AtomicBoolean(false)

	/** Clear all in-memory state for [key]. */
	fun evict(key: String) {
		// Both maps change inside one lock, so code that also holds lock never sees only one
		// removed.
		synchronized(lock) {
			stamps.remove(key)
			attempts.remove(key)
		}
	}

}
