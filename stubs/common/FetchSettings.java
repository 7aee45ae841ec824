/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package common;

/** The config settings a fetch runs with. */
public class FetchSettings {
    public long minimumFetchIntervalSeconds = configstore.FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;

    public long getMinimumFetchIntervalSeconds() { return minimumFetchIntervalSeconds; }

    public void setMinimumFetchIntervalSeconds(long seconds) { minimumFetchIntervalSeconds = seconds; }
}
