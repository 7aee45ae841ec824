/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package configclient;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configstore.ConfigSnapshot;

/** Activates the fetched values; answers whether anything new was activated. */
public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    private final RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) { this.client = client; }

    @Override
    public Task<Boolean> then(Object ignored) {
        ConfigSnapshot fetched = client.getFetchHandler().getFetchedCache().get();
        if (fetched == null || fetched == client.getActivatedCache().get()) return Tasks.forResult(false);
        client.getActivatedCache().put(fetched);
        return Tasks.forResult(true);
    }
}
