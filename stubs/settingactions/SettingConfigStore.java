/* Stand-in for the in-house ads SDK's configuration of its "more apps" list (the settings screen
 * builds it under this name; the SDK that reads it is not part of the project). */
package settingactions;

import android.app.Activity;

/** The list request (the repository that loads it) and the screen it was opened from. */
public final class SettingConfigStore {
    public final Object repository;
    public final Activity activity;

    public SettingConfigStore(Object repository, Activity activity) {
        this.repository = repository;
        this.activity = activity;
    }
}
