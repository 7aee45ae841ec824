package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Opens one preferences file, "prfs", in private mode. Every write goes through androidx edit,
 * which applies asynchronously instead of committing.
 */
class AppPreferences(context: Context) {

    // --- preferences ---
    val preferencesHolder = lazy { context.getSharedPreferences("prfs", android.content.Context.MODE_PRIVATE) }
    @get:JvmName("preferencesValue")
    val preferences: SharedPreferences get() = preferencesHolder.value

    fun getPreferences(): SharedPreferences = preferences

    /** The preferences file, as the save ads read their numbers from it. */
    fun prefs(): SharedPreferences = preferences

    fun getFlag(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    /** The name most callers read a flag by; the same read as getFlag. */
    fun getBoolean(key: String): Boolean = getFlag(key)

    fun getBoolean2(key: String?, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }

    fun getInt2(key: String?): Int {
        return preferences.getInt(key, 0)
    }

    /** The name the floating button reads ints by; the same read as getInt2. */
    fun getInt(key: String?): Int = getInt2(key)

    fun getIntOr(key: String?, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    /**
     * Value comes before key here and in putLong, unlike putBoolean and putString.
     */
    fun putInt(value: Int, key: String?) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun getString(key: String?): String {
        return preferences.getString(key, "")!!
    }

    fun putString(key: String?, value: String) {
        preferences.edit {
            putString(key, value)
        }
    }

    fun putLong(value: Long, key: String?) {
        preferences.edit {
            putLong(key, value)
        }
    }

    val sharedPreferences: SharedPreferences get() = preferences

    /** A string setting under the names the recorder's jobs use. */
    fun saveConfig(key: String, value: String) = putString(key, value)

    fun loadConfig(key: String): String = getString(key)

    fun contains(key: String): Boolean = preferences.contains(key)
}
