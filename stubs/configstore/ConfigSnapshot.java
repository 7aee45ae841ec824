/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package configstore;

import org.json.JSONObject;

/** A set of config values (key to string value). */
public final class ConfigSnapshot {
    private final JSONObject configs;
    private final long fetchTimeMillis;

    private ConfigSnapshot(JSONObject configs, long fetchTimeMillis) {
        this.configs = configs;
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public JSONObject getConfigs() { return configs; }

    public long getFetchTimeMillis() { return fetchTimeMillis; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public JSONObject configs = new JSONObject();
        public long fetchTimeMillis = System.currentTimeMillis();

        public JSONObject getConfigs() { return configs; }

        public void setConfigs(JSONObject configs) { this.configs = configs; }

        public ConfigSnapshot build() { return new ConfigSnapshot(configs, fetchTimeMillis); }
    }
}
