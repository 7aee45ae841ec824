/*
 * Sets up Remote Config in a fixed order. If the app settings turn it off, the callback gets false
 * at once. Otherwise a settings fetch is queued, the XML defaults are parsed into a map and
 * written to the defaults cache, and a task chain reads the fetched cache, fetches, then
 * activates. load returns once the chain is attached, and onComplete is called later by the
 * completion listener bound to the settings activity. Parse and JSON errors are only logged, so
 * fetching goes on with partial or no defaults.
 */
package app.remoteconfig

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Log
import app.analytics.CallbackAdapter
import app.analytics.FetchCallable
import com.google.android.gms.tasks.Tasks
import common.FetchSettings
import configclient.ActivateContinuation
import configclient.RemoteConfigClient
import configstore.ConfigSnapshot
import configstore.FetchHandler
import continuations.FetchContinuation
import executors.InlineExecutor
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executor
import listeners.CompletionListener
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal class DefaultsLoader(
    private val settings: BaseActivity<*>,
    private val onComplete: (Boolean) -> Unit,
) {
    suspend fun load() {
        val configFetchRequest = InlineExecutor.INSTANCE
        if (!settings.getAppSettings().isRemoteConfigEnabled()) {
            onComplete(false)
            return
        }
        // Build the fetch settings with a 10 second minimum fetch interval
        val settingsBuilder = FetchSettings()
        val backoffDurations = FetchHandler.backoffDurations
        // settingsBuilder only carries the 10-second value into fetchSettings, which is the object
        // the queued call receives.
        settingsBuilder.minimumFetchIntervalSeconds = 10L
        val fetchSettings = FetchSettings()
        fetchSettings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds
        val remoteConfig = RemoteConfigClient.getInstance()
        val executor: Executor = remoteConfig.executor
        // The returned task is not awaited, so this call runs on the Remote Config executor
        // alongside the parsing below.
        Tasks.call(executor, FetchCallable(2, remoteConfig, fetchSettings))

        // Set defaults in the Remote Config Client
        val defaultsMap = HashMap<String, String>()
        // The map is filled before it is stored, and the cache write is not awaited before the
        // fetch chain starts.
        parseDefaults(remoteConfig.context, defaultsMap)
        storeDefaults(remoteConfig, defaultsMap, configFetchRequest)

        // Fetch the actual config values
        val fetchHandler = remoteConfig.fetchHandler
        // The interval for the fetch comes from stored preferences, falling back to
        // DEFAULT_MINIMUM_FETCH_INTERVAL, not from the 10-second value above.
        val minimumFetchInterval = fetchHandler.metadata.preferences.getLong(
            "minimum_fetch_interval_in_seconds",
            FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL
        )
        // The headers are copied, so the fetch-type entry is added only for this request and the
        // handler's own customHeaders map stays unchanged.
        val headers = HashMap<String, String>(fetchHandler.customHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // Each onSuccessTask step runs only if the step before it succeeded, so a failed read or
        // fetch skips activation and reaches the listener as a failed task.
        fetchHandler.fetchedCache.read()
            .continueWithTask(fetchHandler.executor, FetchContinuation(fetchHandler, minimumFetchInterval, headers))
            .onSuccessTask(configFetchRequest, CallbackAdapter(6))
            .onSuccessTask(executor, ActivateContinuation(remoteConfig))
            .addOnCompleteListener(settings, CompletionListener(4, settings, remoteConfig, onComplete))
    }

    /**
     * Walks the XML pull events and adds one pair per entry element. For example, key text a with
     * value text 1 puts a to 1, and a later entry with the same key replaces the earlier one.
     */
    private fun parseDefaults(context: Context, dictionary: HashMap<String, String>) {
        // Get the resources of the context
        val resources: Resources? = context.resources
        if (resources == null) {
            Log.e(
                "FirebaseRemoteConfig",
                "Could not find the resources of the current context while trying to set " +
                        "defaults from an XML."
            )
            // Explicitly return so this does not run and try to access resources that it
            // can not access.
            return
        }

        var parser: XmlResourceParser? = null
        try {
            // Get the resource file with the defaults
            val xmlResource = resources.getXml(R.xml.remote_config_defaults)
            parser = xmlResource
            var eventType = xmlResource.eventType

            // Holding the key, value and current element names
            var key: String? = null
            var value: String? = null
            var currentElement: String? = null

            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    when (eventType) {
                        XmlPullParser.START_TAG -> currentElement = xmlResource.name
                        // Text counts only inside an element. Since END_TAG clears currentElement,
                        // whitespace between tags is ignored.
                        XmlPullParser.TEXT -> if (currentElement != null) {
                            when (currentElement) {
                                "key" -> key = xmlResource.text
                                "value" -> value = xmlResource.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }

                        XmlPullParser.END_TAG -> {
                            currentElement = null
                            if (xmlResource.name == "entry") {
                                // Both parts must be present, so an entry with only a key logs a
                                // warning and adds nothing.
                                if (key != null && value != null) {
                                    dictionary.put(key, value)
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or " +
                                                "value tag."
                                    )
                                }
                                // Clearing both after every entry stops a missing tag from reusing
                                // the previous entry's key or value.
                                key = null
                                value = null
                            }
                        }
                    }
                    eventType = xmlResource.next()
                } catch (ex: XmlPullParserException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Encountered an error while parsing the defaults XML file.", ex
                    )
                    // Parsing stops at the first error, but pairs already added stay in the
                    // dictionary.
                    break
                } catch (ex: IOException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Encountered an error while parsing the defaults XML file.", ex
                    )
                    break
                }
            }
        } catch (xmlException: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", xmlException)
        } catch (xmlException: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", xmlException)
        } finally {
            parser?.close()
        }
    }

    /**
     * Converts the map to a JSONObject, builds a snapshot from it, and queues it in the defaults
     * cache. The put task is not awaited.
     */
    private fun storeDefaults(
        config: RemoteConfigClient,
        defaults: HashMap<String, String>,
        configFetchRequest: InlineExecutor
    ) {
        // Store them as defaults in the Remote Config runtime config in cache
        val result: ConfigSnapshot
        try {
            val builder = ConfigSnapshot.newBuilder()
            builder.configs = JSONObject(defaults)
            result = builder.build()
        } catch (ex: JSONException) {
            // load does not learn of this failure, and its fetch chain still runs with no stored
            // defaults.
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex)
            Tasks.forResult<Void?>(null)
            return
        }
        config.defaultsCache.put(result)
            .onSuccessTask(configFetchRequest, CallbackAdapter(5))
    }
}
