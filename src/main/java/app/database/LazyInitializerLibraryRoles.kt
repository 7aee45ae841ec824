/*
 * Each branch below handles one kind and casts the shared owner to the type that kind expects. It
 * returns either a value (a file, an open helper, an array or a statement) or Unit after a side
 * effect. The side-effect branches drop a file's cache entry, close a binding or manager,
 * reschedule work, or close a scope. Two branches touch shared state that outside code can reach:
 * the path cache, guarded by PageSwitchCoroutine.lock, and the registry's store, which loses the
 * closed scope's id.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import app.coroutine2.WorkCanceller
import app.coroutine2.WorkId
import app.flow.PageSwitchCoroutine
import coroutine.closeable.VideoPreviewBinding
import errors.IteratorErrors
import files.FileProvider
import koin.registry.ScopeRegistry
import scope.FactoryProvider
import states.StateValue
import streams.Stream
import text.StringUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import app.music.MusicRepository
import app.permissions.PermissionManager
import app.prefs.AppPreferences
import app.recorder.RecordFragment
import app.remoteconfig.BaseActivity
import app.remoteconfig.BaseFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import onboarding.OnBoardingFragment
import onboarding.OnBoardingFragment2
import onboarding.OnboardingSecondFragment
import onboarding.OnboardingStartFragment
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get

// Not built (listed in build-excludes.txt). The roles R8 merged into LazyInitializer from DataStore (preferences file check), SQLite's framework helper, WorkManager (reschedule), Koin (scope close) and other library internals.
// Moved here unchanged from LazyInitializer.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class LazyInitializerLibraryRoles {
        7 -> {
            // The cache is shared with other callers, so the removal holds
            // PageSwitchCoroutine.lock. The key is the absolute path, so a relative File and an
            // absolute File for the same location remove the same entry.
            val lock = PageSwitchCoroutine.lock
            val file = owner as File
            synchronized(lock) {
                PageSwitchCoroutine.cache.remove(file.absolutePath)
            }
            Unit
        }
        8 -> {
            (owner as VideoPreviewBinding).close()
            Unit
        }
        10 -> {
            val f = (owner as FileProvider).invoke() as File
            val name = f.name
            // substringAfterLast returns "" for a name with no dot, so such a name fails the
            // check. For example, "settings.preferences_pb" passes, while "settings.pb" and
            // "settings" both throw.
            if (StringUtils.substringAfterLast('.', name, "") != "preferences_pb") {
                throw IllegalStateException(
                    "File extension for file: $f does not match required extension for" +
                        " Preferences file: preferences_pb"
                )
            }
            // The branch's result is the absolute form of the checked file.
            f.absoluteFile
        }
        11 -> {
            val frameworkHelper = owner as androidx.sqlite.db.framework.g_2
            val context: Context = frameworkHelper.X
            val name = frameworkHelper.Y
            // Only a named database with flag e0 set is placed under the no-backup files
            // directory. For example, name "app.db" becomes <noBackupFilesDir>/app.db. A null
            // name, or e0 false, passes Y on unchanged.
            val helper: SQLiteOpenHelper = if (name != null && frameworkHelper.e0) {
                val noBackupFilesDir = context.getNoBackupFilesDir()
                val name2 = File(noBackupFilesDir, name).getAbsolutePath()
                androidx.sqlite.db.framework.f_2(
                    context,
                    name2,
                    androidx.sqlite.db.framework.d_2(),
                    frameworkHelper.Z,
                    frameworkHelper.f0,
                )
            } else {
                androidx.sqlite.db.framework.f_2(
                    context,
                    frameworkHelper.Y,
                    androidx.sqlite.db.framework.d_2(),
                    frameworkHelper.Z,
                    frameworkHelper.f0,
                )
            }
            // Write-ahead logging is applied after construction from h0, the same way for both
            // helpers.
            helper.setWriteAheadLoggingEnabled(frameworkHelper.h0)
            helper
        }
        /**
         * The result is an array of nulls with one slot per stream. For example, three streams
         * give an array of three nulls.
         */
        12 -> arrayOfNulls<StateValue>((owner as Array<Stream>).size)
        14 -> {
            val workId = owner as WorkId
            val database = workId.database
            // The kind-5 runnable carries the same database and WorkId. The reschedule that
            // follows uses that WorkId's config, database and targets.
            database.o(com.google.firebase.components.MultiKindRunnable(5, database, workId))
            WorkCanceller.reschedule(workId.config, workId.database, workId.targets)
            Unit
        }
        16 -> {
            (owner as ScopeRegistry).manager.close()
            Unit
        }
        21 -> {
            val scope = owner as FactoryProvider
            // The scope is marked closed and its source is cleared before its callbacks and its
            // store entry are dealt with.
            scope.closed = true
            val id = scope.id
            val callbacks = scope.callbacks
            scope.source = null
            val registry = scope.registry
            // The log line is built only when the logger reports level 1 as enabled.
            if (registry.logger.isEnabled(1)) {
                registry.logger.log("closing scope:'$id'")
            }
            val iterator = callbacks.iterator()
            if (iterator.hasNext()) {
                throw IteratorErrors.fromNext(iterator)
            }
            callbacks.clear()
            val store = registry.store
            val instanceRegistry = store.root.instanceRegistry
            val values: Iterable<*> = (instanceRegistry.instances as ConcurrentHashMap<*, *>).values
            val list = ArrayList<Any?>()
            for (value in values) {
            }
            val listIterator = list.iterator()
            if (listIterator.hasNext()) {
                throw IteratorErrors.fromNext(listIterator)
            }
            // Removing the id from store.scopes is the last step, after the callbacks are cleared.
            store.scopes.remove(id)
            Unit
        }
        /**
         * Kind 0 returns a new statement created by the cache.
         */
        0 -> (owner as StatementCache).createStatement()
}
