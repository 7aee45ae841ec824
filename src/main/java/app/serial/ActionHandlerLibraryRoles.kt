package app.serial

import android.util.Log
import androidx.camera.core.t_2
import androidx.datastore.core.CorruptionException
import app.datastore.PreferenceEditor
import app.datastore.PreferenceKey
import app.heartbeat.DailyEntryStore
import app.sessions.SessionData
import app.sessions.SessionDataStore

// Not built (listed in build-excludes.txt). The roles R8 merged into ActionHandler from Firebase's heartbeat store,
// CameraX and Firebase Sessions' data store, moved here unchanged from ActionHandler.kt. They run inside those
// libraries; nothing in the app constructs ActionHandler with these kinds.
internal object ActionHandlerLibraryRoles {
    fun invoke(target: Any?, action: Int, e: Any?): Any? {
        return when (action) {
            5 -> {
                val store = target as DailyEntryStore
                val prefs = e as PreferenceEditor
                // Keeps only set-valued entries that contain today's date, and collapses each of
                // them to just today. Other set-valued entries are removed. Entries of other types
                // are left alone. The count key ends up holding the number of entries kept, or is
                // removed when that number is zero.
                val countKey = DailyEntryStore.COUNT_KEY
                var count = 0L
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PreferenceKey
                        val value = entry.value as Set<*>
                        val today = store.formatDate(System.currentTimeMillis())
                        if (value.contains(today)) {
                            prefs.set(key, java.util.Set.of(today))
                            count += 1L
                            continue
                        }
                        prefs.remove(key)
                    }
                }
                // A zero count removes the key rather than storing 0.
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs.set(countKey, count)
                }
                null
            }
            19 -> (target as t_2).m
            20 -> {
                val store = target as SessionDataStore
                val ex = e as CorruptionException
                // A corrupted session store is recovered rather than failing. The replacement
                // holds a newly generated session and nulls for the other two fields.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
                SessionData(store.sessionGenerator.generate(null), null, null)
            }
            else -> null
        }
    }
}
