/*
 * Merges values from a SharedPreferences view into a DataStore Preferences object and leaves any
 * key the target already has untouched. The result is returned as a new immutable Preferences.
 */
package prefstore

import androidx.datastore.migrations.SharedPreferencesView as PreferencesInput
import androidx.datastore.preferences.core.Preferences as AdEventTarget
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

suspend fun migratePreferences(input: PreferencesInput, target: AdEventTarget): AdEventTarget {
    // Names already present in target are filtered out below, so for the same key the existing
    // target value wins over the source.
    val keys: Set<AdEventTarget.Key<*>> = target.asMap().keys
    val keyNames: List<String> = keys.map { it.name }
    // The view keeps only its key set (every stored preference when it has none) and copies sets,
    // so the result does not share the source's set.
    val all: Map<String, Any?> = input.getAll()
        .filterKeys { key -> key !in keyNames }

    // Works on a mutable copy, so target itself is left unchanged.
    val mutablePreferences = target.toMutablePreferences()

    // Each value's runtime type picks the typed key: an Int 5 stored under "count" becomes
    // intPreferencesKey("count") = 5. Values of any other type, such as a Double, are not copied.
    all.forEach { (key, value) ->
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is Boolean -> mutablePreferences[booleanPreferencesKey(key)] = value
            is String -> mutablePreferences[stringPreferencesKey(key)] = value
            is Int -> mutablePreferences[intPreferencesKey(key)] = value
            is Long -> mutablePreferences[longPreferencesKey(key)] = value
            is Float -> mutablePreferences[floatPreferencesKey(key)] = value
            is Set<*> -> mutablePreferences[stringSetPreferencesKey(key)] = value as Set<String>
            else -> { /* ignore unknown types */ }
        }
    }

    return mutablePreferences.toPreferences()
}
