/*
 * Wraps an AppPreferences instance; AlertNoAudioAction returns one for action code 0.
 */
package audiodialog

import app.prefs.AppPreferences

class AppSettingsHolder(val appSettingManager: AppPreferences)
