package prefstore

// Not built (listed in build-excludes.txt). DataStore's own SharedPreferences migration (its
// preferences view, keys and mutable preferences) that R8 inlined here. Moved here unchanged from
// PreferencesMigration.kt, which runs the same copy on the public datastore classes.

import app.proxy.MediaUtils
import prefdata.AdEventTarget
import prefdata.AdRequest2
import prefsource.PreferencesInput

/**
 * Copies entries from input into a copy of target. Keys already present in target keep their
 * target values.
 */
internal suspend fun migratePreferencesLibraryRoles(input: PreferencesInput, target: AdEventTarget): AdEventTarget {
    val keys: Set<AdRequest2<*>> = target.asMap().keys
    val keyNames: List<String> = keys.map { it.name }
    // A null input.keys means every stored preference is migrated. Sets are copied so the result
    // does not share the source's set.
    val all: Map<String, Any?> = input.prefs.all
        .filterKeys { key -> input.keys?.contains(key) ?: true }
        .mapValues { (_, value) ->
            when (value) {
                is Set<*> -> value.toSet()
                else -> value
            }
        }
        .filterKeys { key -> key !in keyNames }

    val mutablePreferences = AdEventTarget(target.asMap().toMutableMap(), false)

    // Only Boolean, String, Int, Long, Float and Set values are carried over; anything else, such
    // as a Double, is dropped.
    all.forEach { (key, value) ->
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is Boolean -> mutablePreferences.putValue(AdRequest2(key), value)
            is String -> mutablePreferences.putValue(AdRequest2(key), value)
            is Int -> mutablePreferences.putValue(AdRequest2(key), value)
            is Long -> mutablePreferences.putValue(AdRequest2(key), value)
            is Float -> mutablePreferences.putValue(AdRequest2(key), value)
            is Set<*> -> mutablePreferences.putValue(MediaUtils.wrapName(key), value as Set<String>)
            else -> { /* ignore unknown types */ }
        }
    }

    return AdEventTarget(mutablePreferences.asMap().toMutableMap(), true)
}
