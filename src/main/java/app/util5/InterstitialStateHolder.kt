/*
 * Holds an AppPreferences instance and declares no other state or behavior.
 */
package app.util5

import app.prefs.AppPreferences

class InterstitialStateHolder(val appSettingManager: AppPreferences) {

}
