/*
 * Process-wide singleton that looks up CachedItem entries by string key in a SizedCache of
 * capacity 20; a null key returns null without touching the cache.
 */
package app.util7;

import app.model.CachedItem;
import app.store.SizedCache;

public final class SessionCache {
    public static final SessionCache INSTANCE = new SessionCache();
    public final SizedCache cache = new SizedCache(20);

    public final CachedItem find(String key) {
        if (key == null) {
            return null;
        }
        return (CachedItem) this.cache.get(key);
    }
}
