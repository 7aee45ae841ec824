package app.core

import android.content.Context
import heartbeat.HeartBeatStore
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import prefkeys.wrapName
import prefs.AdRequest2
import prefs.PreferenceRecord
import prefutil.getValueOrDefault
import text.StringUtils

/**
 * The store name is the prefix plus persistenceKey, so each key keeps its own store.
 */
class HeartBeatController(context: Context, persistenceKey: String) {
    @JvmField
    val heartBeatStore: HeartBeatStore = HeartBeatStore(context, StringUtils.concat("FirebaseHeartBeat", persistenceKey))

    /**
     * Returns the heartbeats for each entry except today's UTC date; an entry holding only today
     * is left out.
     */
    fun collectStoredHeartBeats(): ArrayList<HeartBeatResult> {
        synchronized(this) {
            val result = ArrayList<HeartBeatResult>()
            // Get the current date in yyyy-MM-dd format
            val date = formatDate(System.currentTimeMillis())
            // Load all the heart beats from the heart beat store.
            val allFirebaseHeartBeats = heartBeatStore.getHeartBeatRecords()
            // Load all the heart beats from the store.
            for ((key, value) in allFirebaseHeartBeats) {

                // Entries that are not sets are skipped rather than failing the whole call.
                if (value !is Set<*>) {
                    // If the value is not a set, skip it.
                    continue
                }

                // The value is a set of strings, so an unchecked cast is used.
                @Suppress("UNCHECKED_CAST")
                val heartBeatsHeldForSDK = HashSet<String>(value as Set<String>)

                // Remove today's heart beats from the list and
                // send everything else back to the API.
                heartBeatsHeldForSDK.remove(date)

                if (heartBeatsHeldForSDK.isEmpty()) {
                    // Skip the object if there are no heart beats to send for
                    // the SDK.
                    continue
                }

                // Each result gets its own list copied from a copy of the stored set, so the store
                // is not changed through it.
                result.add(HeartBeatResult(key.name, ArrayList<String>(heartBeatsHeldForSDK)))
            }

            val currentTimeMillis = System.currentTimeMillis()
            synchronized(this) {
                // Cleanup runs only after the results are collected, so it can't change what this
                // call returns.
                heartBeatStore.updateRecord(HeartBeatCleanup(currentTimeMillis))
            }
            return result
        }
    }

    /**
     * Day strings are UTC, e.g. timestamp 0 gives "1970-01-01"; days roll over at UTC midnight,
     * not local midnight.
     */
    @Synchronized
    fun formatDate(timestamp: Long): String {
        return Date(timestamp)
            .toInstant()
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    /**
     * Search for the key associated with a heart beat string in a
     * [PreferenceRecord].
     *
     * @param record the persisted data to search.
     * @param heartBeatName the name of the heart beat to search for.
     * @return The key associated with the heart beat name, or null if not found.
     */
    @Synchronized
    fun findKeyForHeartBeat(
        record: PreferenceRecord,
        heartBeatName: String
    ): AdRequest2? {
        // Load all the heart beats from the store.
        val valueMap = record.asMap()
        // Walk each key in valueMap and check its value for the given
        // name.
        for ((key, value) in valueMap) {
            // The first key whose set holds the name wins; if several do, map iteration order
            // decides.
            if (value !is Set<*>) {
                // If the value is not a set, skip it.
                continue
            }
            // The value is a set of strings, so an unchecked cast is used.
            @Suppress("UNCHECKED_CAST")
            for (item in value as Set<String>) {
                if (heartBeatName == item) {
                    return wrapName(key.name)
                }
            }
        }
        return null
    }

    /**
     * Removes a heart beat from a [PreferenceRecord].
     *
     * @param record the [PreferenceRecord] to remove the heart beat from.
     * @param heartBeatName the name of the heart beat to remove.
     */
    @Synchronized
    fun removeHeartBeat(
        record: PreferenceRecord,
        heartBeatName: String
    ) {
        // Find the key of the heart beat name.
        val key = findKeyForHeartBeat(record, heartBeatName) ?: return
        // Get the current value of the key.
        val value = getValueOrDefault(record, key, HashSet<String>())
        // The copy is edited so the set read from the record is left untouched; an emptied set
        // removes the key instead of storing an empty set.
        val newValue = HashSet(value)

        // Remove the heart beat name from the set.
        newValue.remove(heartBeatName)

        // Update the value of the key.
        if (newValue.isEmpty()) {
            // If the set is empty, remove the key from the store.
            record.remove(key)
        } else {
            // If the set is not empty, update the store to remove the heart beat name.
            record.set(key, newValue)
        }
    }

    /**
     * Returns true at most once per key per UTC day, e.g. last use at 23:59 and now 00:01 the next
     * day gives true; on the same day nothing is written.
     */
    fun tryRecordDate(key: AdRequest2, millis: Long): Boolean {
        return synchronized(this) {
            val result = heartBeatStore.getLastUsedDate(key)
            val lastDate = formatDate(result)
            val currentDate = formatDate(millis)
            if (lastDate == currentDate) {
                return false
            }
            heartBeatStore.setLastUsedDate(key, millis)
            true
        }
    }

    companion object {
        @JvmField
        val globalKey: AdRequest2 = AdRequest2("fire-global")
        @JvmField
        val countKey: AdRequest2 = AdRequest2("fire-count")
        @JvmField
        val lastUsedDateKey: AdRequest2 = AdRequest2("last-used-date")
    }
}
