/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds one snapshot in memory. */
public final class ConfigCache {
    private volatile ConfigSnapshot snapshot;

    public Task<ConfigSnapshot> put(ConfigSnapshot value) {
        snapshot = value;
        return Tasks.forResult(value);
    }

    /** The stored snapshot, or null when none is stored. */
    public Task<ConfigSnapshot> read() { return Tasks.forResult(snapshot); }

    public ConfigSnapshot get() { return snapshot; }
}
