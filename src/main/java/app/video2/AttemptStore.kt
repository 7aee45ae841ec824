package app.video2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util6.CompositeHandler

/**
 * Per-codec, per-size fps records persisted through a [CompositeHandler].
 * The stored records are tagged with a `_stamp` entry; records stored under
 * another stamp are ignored and replaced by the current stamp.
 *
 * Keys: `"${codecName}_${width}x${height}"`.
 */
internal class AttemptStore(private val stamp: String, private val prefs: CompositeHandler) {
	/** Cached entries map. Populated lazily on first [loadEntries]. */
	private var entries: HashMap<String, Int>? = null

	/** Loads (and caches) the stored fps records; on a stamp mismatch only the current stamp is saved back. */
	private fun loadEntries(): Map<String, Int> {
		// Fast path: already loaded this process.
		entries?.let { return it }
		// A read failure is reported and treated as an empty store, so nothing is written back.
		val kv = runCatching {
			prefs.sharedPreferences.all.mapNotNull { (k, v) -> (v as? String)?.let { k to it } }.toMap()
		}.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
			.getOrDefault(emptyMap())
		// Parse every record into an int-fps map.
		val parsed = HashMap<String, Int>()
		// Records are read only under the current stamp. Non-string values and non-integer strings
		// are skipped.
		if (kv["_stamp"] == stamp) {
			kv.forEach { (k, v) ->
				if (k != "_stamp") v.toIntOrNull()?.let { parsed[k] = it }
			}
		} else if (kv.isNotEmpty()) {
			// Stamp mismatch — save only the current stamp.
			prefs.saveAllPreferences(mapOf("_stamp" to stamp))
		}
		// Cached even when empty, so preferences are read at most once per instance.
		entries = parsed
		return parsed
	}

	/** Persists [entries] (all of it) together with the stamp. */
	private fun saveEntries(entries: Map<String, Int>) {
		val bulk = LinkedHashMap<String, String>(entries.size)
		entries.forEach { (k, v) -> bulk[k] = v.toString() }
		bulk["_stamp"] = stamp
		prefs.saveAllPreferences(bulk)
	}

	private val lock = Object()

	/**
	 * Updates the stored fps record for [attempt]'s key:
	 *  - drops a stored value at or below the failing fps
	 *  - records the lowest fps from [rejectedThisStart] above the failing fps
	 *    when it is lower than the stored one
	 * Persists once if anything changed.
	 */
	fun recordRejection(rejectedThisStart: ArrayList<EncoderAttempt>, attempt: EncoderAttempt) {
		// Attempts without a codec name are never recorded.
		val codecName = attempt.codecName ?: return
		val key = AttemptStore.key(attempt.width, attempt.height, codecName)
		synchronized(lock) {
			val entries = loadEntries()
			// loadEntries always returns its cached HashMap, so edits here change the cache
			// directly.
			val parsed = entries as HashMap<String, Int>
			var changed = false

			// Drop the stored value if it is not above the fps that just failed.
			val initial = parsed[key]
			// Example: stored 60 and 60 fails, so the entry is removed.
			if (initial != null && initial <= attempt.fps) {
				parsed.remove(key); changed = true
			}

			// Extract the lowest survivor from this batch (rejected earlier
			// in the same start AND at a higher fps than we just tried).
			val lowestFromBatch = rejectedThisStart
				.filter { it.codecName == codecName && AttemptStore.key(it.width, it.height, codecName) == key && it.fps > attempt.fps }
				.map { it.fps }
				.minOrNull()
			// Example: nothing stored, 60 and 50 rejected earlier this start, then 48 fails. The
			// batch minimum is 50, so 50 is stored.
			if (lowestFromBatch != null) {
				val current = parsed[key]
				if (current == null || lowestFromBatch < current) {
					parsed[key] = lowestFromBatch
					changed = true
				}
			}

			// Writes the whole map plus the stamp, not only this key.
			if (changed) saveEntries(entries)
		}
	}

	companion object {
		@Volatile
		internal var INSTANCE: AttemptStore? = null
		fun key(width: Int, height: Int, codecName: String): String =
			"${codecName}_${width}x${height}"

		/**
		 * Returns the process-wide [AttemptStore], creating it on first use.
		 */
		fun get(stamp: String, prefs: CompositeHandler): AttemptStore = synchronized(this) {
			// The first caller's stamp and prefs win, and later arguments are ignored.
			var store = INSTANCE
			if (store == null) {
				store = AttemptStore(stamp, prefs)
				INSTANCE = store
			}
			store
		}
	}
}
