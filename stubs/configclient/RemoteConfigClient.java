/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package configclient;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import configstore.ConfigCache;
import configstore.FetchHandler;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The Remote Config client of the default Firebase app. */
public final class RemoteConfigClient {
    private static RemoteConfigClient instance;

    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final ConfigCache defaultsCache = new ConfigCache();
    private final ConfigCache activatedCache = new ConfigCache();
    private final FetchHandler fetchHandler;

    private RemoteConfigClient(Context context) {
        this.context = context;
        fetchHandler = new FetchHandler(context, executor);
    }

    public static synchronized RemoteConfigClient getInstance() {
        if (instance == null) instance = new RemoteConfigClient(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public Context getContext() { return context; }

    public Executor getExecutor() { return executor; }

    public ConfigCache getDefaultsCache() { return defaultsCache; }

    public ConfigCache getActivatedCache() { return activatedCache; }

    public FetchHandler getFetchHandler() { return fetchHandler; }
}
