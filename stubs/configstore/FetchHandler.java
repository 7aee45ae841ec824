/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package configstore;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Fetches config values from the server into fetchedCache. */
public final class FetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 12 * 60 * 60L;
    /** Minutes to wait after repeated throttled fetches. */
    public static final int[] backoffDurations = {2, 4, 8, 16, 32, 64, 128, 256};

    private final Executor executor;
    private final FetchMetadata metadata;
    private final ConfigCache fetchedCache = new ConfigCache();
    private final Map<String, String> customHeaders = new HashMap<>();

    public FetchHandler(Context context, Executor executor) {
        this.executor = executor;
        metadata = new FetchMetadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
    }

    public Executor getExecutor() { return executor; }

    public FetchMetadata getMetadata() { return metadata; }

    public ConfigCache getFetchedCache() { return fetchedCache; }

    public Map<String, String> getCustomHeaders() { return customHeaders; }
}
