/*
 * Runs one of several jobs chosen by the type tag, with the untyped slots first to fourth holding
 * that job's operands, cast in each branch. The jobs are: send an event to the backend registered
 * under its name, attach tasks to a key and schedule them, clean up after a texture surface is
 * released, and write user metadata, keys and rollouts to files named by a session string. Each
 * branch reads only its own slots and shares no state with the others.
 */
package app.tasks3

import android.util.Log
import android.view.Surface
import androidx.camera.core.Z_2
import androidx.work.impl.WorkDatabase
import app.backends.BackendFactory
import app.camera.texture.TextureViewImpl
import app.controls.OverlayControls
import app.coroutine2.CoroutineTask
import app.coroutine2.TaskScheduler
import app.dispatch4.Config
import app.events.EventData
import app.events.EventPayload
import app.files.FileUtils
import app.guard.GuardedExecutor
import app.helpers.TaskCompletion
import app.metadata.MetadataStore
import app.metadata.UserMetadata
import app.remoteconfig.Unit2
import app.surface.SurfaceCallback
import app.workconfig.TaskContext
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference

// Not built (listed in build-excludes.txt). The roles R8 merged into TaskRunnable from the data transport scheduler, WorkManager's scheduler, CameraX's TextureView implementation and Crashlytics' metadata store.
// Moved here unchanged from TaskRunnable.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class TaskRunnableLibraryRoles {
            0 -> {
                // An unregistered backend name completes the callback with an
                // IllegalArgumentException. Otherwise the backend's task is wrapped and queued on
                // the guarded executor, and the callback completes with null right after the task
                // is queued.
                val backend = first as EventScheduler
                val taskReq = second as EventData
                val backendId = taskReq.backendName
                val onCompleteCallback = third as TaskCompletion
                val eventPayload = fourth as EventPayload

                val logger = EventScheduler.logger
                try {
                    val backendProvider = backend.backends.get(backendId)
                    if (backendProvider == null) {
                        val errorMsg = "Transport backend '$backendId' is not registered"
                        logger.warning(errorMsg)
                        onCompleteCallback.complete(IllegalArgumentException(errorMsg))
                    } else {
                        val tFactory = backendProvider as BackendFactory
                        val task2 = tFactory.create(eventPayload)

                        (backend.executor as GuardedExecutor).execute(CompressSuccessCallback(5, backend, taskReq, task2))
                        onCompleteCallback.complete(null)
                    }
                } catch (e: Exception) {
                    // Any exception while looking up the backend, creating the task or queuing it
                    // is logged, and the callback completes with that exception.
                    logger.warning("Error scheduling event ${e.message}")
                    onCompleteCallback.complete(e)
                }
            }
            2 -> {
                val tasks = first as List<CoroutineTask>
                val manager2 = second as Config
                val ctx = third as TaskContext
                val awaitAll = fourth as WorkDatabase
                // Every task is attached to the config's key before the whole list goes to
                // TaskScheduler.schedule along with the context and database.
                for (coroutineTask in tasks) {
                    coroutineTask.onAttach(manager2.key)
                }
                TaskScheduler.schedule(ctx, awaitAll, tasks)
            }
            3 -> {
                val pvmActivity = first as TextureViewImpl
                val binding = second as Surface
                val frag = third as SurfaceCallback?
                val surfaceProvider = fourth as Z_2

                androidx.camera.core.Logger.isDebugEnabled("TextureViewImpl")
                // Any pending callback is cancelled and dropped, and the surface is released.
                // listener and surfaceRef are cleared only if they still hold the objects captured
                // by this job, so a newer listener or surface set in the meantime is kept.
                val pvm = pvmActivity.pendingCallback
                if (pvm != null) {
                    pvm.cancel()
                    pvmActivity.pendingCallback = null
                }
                binding.release()
                if (pvmActivity.listener === frag) {
                    pvmActivity.listener = null
                }
                if (pvmActivity.surfaceRef === surfaceProvider) {
                    pvmActivity.surfaceRef = null
                }
            }
            6 -> {
                val crashlyticsCore = first as OverlayControls
                val str = second as String
                val map = third as Map<String, String>
                val set = fourth as List<Unit2>

                val fire = crashlyticsCore.metadataStore as MetadataStore
                val md = crashlyticsCore.userIdRef as AtomicMarkableReference<String>

                // User data is written only when a user id is set, to the "user-data" file for
                // str. A write failure is logged, and finally closes the writer on every path.
                val userId = md.reference
                if (userId != null) {
                    val metadataFile = fire.fileStore.getFile(str, "user-data")
                    var fileWriter: BufferedWriter? = null
                    try {
                        val json = UserMetadata()
                        json.put("userId", userId)
                        val serializedUserData = json.toString()
                        
                        fileWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(metadataFile),
                                MetadataStore.CHARSET
                            )
                        )
                        fileWriter.write(serializedUserData)
                        fileWriter.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        FileUtils.closeOrLog(fileWriter, "Failed to close user metadata file.")
                    }
                }

                // Keys and rollouts are written only when there are any, so an empty map or list
                // leads to no write at all.
                if (map.isNotEmpty()) {
                    fire.writeKeys(str, map, false)
                }

                if (set.isNotEmpty()) {
                    fire.writeRollouts(str, set)
                }
            }
}
