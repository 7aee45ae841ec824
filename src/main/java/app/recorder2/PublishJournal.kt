package app.recorder2

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Maps MediaStore keys to file paths in private preferences, so entries outlive the process.
 */
internal object PublishJournal {

    private const val PREF_NAME = "publish_journal"

    // Journal keys known to this process; checked before the stored preferences.
    @JvmField
    val trackedUris: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Journal key for [uri]: `id:<id>` when the URI ends in a non-negative id, else the full `uri.toString()`.
     */
    fun journalKey(uri: Uri): String {
        val id = runCatching { ContentUris.parseId(uri) }.getOrNull()
        return if (id != null && id >= 0) "id:$id" else uri.toString()
    }

    /**
     * Stores [filePath] under the key [uri] in the journal with a synchronous commit.
     *
     * Returns true if the entry was persisted.
     */
    fun putJournalEntry(context: Context, uri: String, filePath: String): Boolean {
        // The key is stored as given, but isInJournal looks up journalKey, so callers must pass
        // that form. commit blocks until written.
        return runCatching {
            context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(uri, filePath)
                .commit()
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }.getOrDefault(false)
    }

    /**
     * True when [uri] is tracked in memory or has an entry in the journal.
     */
    fun isInJournal(context: Context, uri: Uri): Boolean {
        val key = journalKey(uri)
        val tracked = trackedUris.contains(key)
        if (tracked) return true
        return runCatching {
            context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .contains(key)
        }.getOrDefault(false)
    }

    /**
     * Forgets [uri] from [trackedUris] only; the stored journal entry stays.
     */
    fun forgetUri(uri: Uri) {
        trackedUris.remove(journalKey(uri))
    }

    /**
     * Synchronously removes the journal entry for [uri] and forgets it from [trackedUris].
     */
    fun removeFromJournal(context: Context, uri: Uri) {
        runCatching {
            context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(journalKey(uri))
                .commit()
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
        // The in-memory key is dropped even when the commit fails.
        trackedUris.remove(journalKey(uri))
    }
}
