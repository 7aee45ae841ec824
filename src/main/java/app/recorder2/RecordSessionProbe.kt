package app.recorder2

import android.content.Context
import android.content.SharedPreferences

/** What a recording session leaves for the next start to check, kept in its own preferences. */
class RecordSessionProbe(val context: Context) {
    val store: SharedPreferences by lazy { UiAction(this, 0).invoke() as SharedPreferences }
}
