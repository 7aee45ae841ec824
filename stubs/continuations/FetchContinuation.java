/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configstore.ConfigSnapshot;
import configstore.FetchHandler;
import java.io.IOException;
import java.util.Map;

/**
 * A fetch: values fetched within the minimum interval are used again; otherwise the server is asked,
 * and as none runs here the fetch fails.
 */
public final class FetchContinuation implements Continuation<ConfigSnapshot, Task<Object>> {
    private final FetchHandler handler;
    private final long minimumFetchIntervalSeconds;
    private final Map<String, String> headers;

    public FetchContinuation(FetchHandler handler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<Object> then(Task<ConfigSnapshot> cached) {
        ConfigSnapshot last = cached.isSuccessful() ? cached.getResult() : null;
        if (last != null
                && System.currentTimeMillis() - last.getFetchTimeMillis() < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(last);
        }
        return Tasks.forException(new IOException("The Remote Config server is not reachable."));
    }
}
