/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package configstore;

import android.content.SharedPreferences;

/** The stored fetch settings. */
public final class FetchMetadata {
    private final SharedPreferences preferences;

    FetchMetadata(SharedPreferences preferences) { this.preferences = preferences; }

    public SharedPreferences getPreferences() { return preferences; }

    public void setMinimumFetchIntervalSeconds(long seconds) {
        preferences.edit().putLong("minimum_fetch_interval_in_seconds", seconds).apply();
    }
}
