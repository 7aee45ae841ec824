/*
 * Holds two untyped slots: for saving, primary is a Lazy yielding SharedPreferences; as a
 * cancellation listener, secondary is the location client and primary the callback whose updates
 * stop.
 */
package app.util6

import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnTokenCanceledListener
import java.io.ByteArrayOutputStream

class CompositeHandler : OnTokenCanceledListener {
    var primary: Any? = null
    var secondary: Any? = null

    constructor(a: Any?, b: Any?) {
        this.primary = a
        this.secondary = b
    }

    /**
     * Stores the arguments in reverse order, so a becomes secondary and b primary.
     */
    constructor(a: Any?, b: Any?, consume: Boolean) {
        this.secondary = a
        this.primary = b
    }

    fun saveAllPreferences(map: Map<*, *>?) {
        // A null map, a non-String key or value, or a wrong primary throws here, so the edit is
        // never applied.
        val error = runCatching {
            val prefs = (primary as Lazy<*>).value as SharedPreferences
            // Clearing first makes the map replace the stored contents instead of merging into
            // them.
            val edit = prefs.edit().clear()
            for ((key, v) in map!!.entries) {
                edit.putString(key as String?, v as String?)
            }
            edit.apply()
        }.exceptionOrNull()

        // If an exception was thrown, report it to Crashlytics.
        if (error != null) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(error)
        }
    }

    fun release() {
        secondary = null
        primary = null
    }

    /**
     * Casts require secondary and primary to still be set, so this must not run after release.
     */
    override fun onCanceled() {
        (secondary as FusedLocationProviderClient).removeLocationUpdates(primary as com.google.android.gms.location.LocationCallback)
    }

    constructor()

    /** The preferences saveAllPreferences writes, read back by AttemptStore. */
    val sharedPreferences: SharedPreferences get() = (primary as Lazy<*>).value as SharedPreferences
}
