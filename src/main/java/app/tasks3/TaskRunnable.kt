package app.tasks3

import app.extensions.showView
import app.extensions.hideView
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Surface
import android.widget.Toast

import androidx.camera.core.P
import androidx.camera.core.Z_2
import androidx.work.impl.WorkDatabase

import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

import app.analytics.CallbackAdapter
import app.backends.BackendFactory
import app.camera.texture.TextureViewImpl
import app.controls.OverlayControls
import app.coroutine2.CoroutineTask
import app.coroutine2.TaskScheduler
import app.dispatch.CompressSuccessCallback
import app.dispatch4.Config
import app.events.EventData
import app.events.EventPayload
import app.files.FileUtils
import app.guard.GuardedExecutor
import app.helpers.TaskCompletion
import app.media2.ComboCallback
import app.evvenia.AudioCutter
import app.metadata.MetadataStore
import app.metadata.UserMetadata
import app.remoteconfig.Unit2
import app.surface.SurfaceCallback
import coroutine.closeable.CoroutineBuilders
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import app.ui.binding.LottieStatusBinding
import app.workconfig.TaskContext
import app.wrapper.TaggedHolder

import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference

// Runs one of several deferred jobs; taskId selects the job and the four values are its inputs.
class TaskRunnable(
    val taskId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {

    /**
     * Each branch casts first to fourth to the types its job expects. An argument set that does
     * not match taskId fails with ClassCastException at the cast, before any work starts.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val backend = first as EventScheduler
                val taskReq = second as EventData
                val backendId = taskReq.backendName
                val onCompleteCallback = third as TaskCompletion
                val eventPayload = fourth as EventPayload

                val logger = EventScheduler.logger
                try {
                    val backendProvider = backend.backends.get(backendId)
                    // An unknown backend name is reported through the completion callback instead
                    // of being thrown.
                    if (backendProvider == null) {
                        val errorMsg = "Transport backend '$backendId' is not registered"
                        logger.warning(errorMsg)
                        onCompleteCallback.complete(IllegalArgumentException(errorMsg))
                    } else {
                        val tFactory = backendProvider as BackendFactory
                        val task2 = tFactory.create(eventPayload)

                        (backend.executor as GuardedExecutor).execute(CompressSuccessCallback(5, backend, taskReq, task2))
                        // Completion is signalled once the send has been handed to the executor.
                        // Whether it has already run depends on that executor.
                        onCompleteCallback.complete(null)
                    }
                } catch (e: Exception) {
                    // Errors from the lookup, the factory or the executor reach the same callback.
                    logger.warning("Error scheduling event ${e.message}")
                    onCompleteCallback.complete(e)
                }
            }
            1 -> {
                val app2 = first as TaggedHolder
                val src = second as String?
                val dst = third as String?
                val callback = fourth as CoroutineScope2?

                app2.extractAudio(src, dst)
                // The callback completes only after extraction returns on this thread.
                CoroutineBuilders.complete(callback)
            }
            2 -> {
                val tasks = first as List<CoroutineTask>
                val manager2 = second as Config
                val ctx = third as TaskContext
                val awaitAll = fourth as WorkDatabase
                for (coroutineTask in tasks) {
                    // Every task is attached with the config key before any of them is scheduled.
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
                val pvm = pvmActivity.pendingCallback
                if (pvm != null) {
                    // The pending callback is cancelled and cleared so it cannot fire for the
                    // surface released below.
                    pvm.cancel()
                    pvmActivity.pendingCallback = null
                }
                binding.release()
                // These are identity checks. A listener or surface installed after this job was
                // queued is kept.
                if (pvmActivity.listener === frag) {
                    pvmActivity.listener = null
                }
                if (pvmActivity.surfaceRef === surfaceProvider) {
                    pvmActivity.surfaceRef = null
                }
            }
            4 -> {
                val cutter = first as AudioCutter
                val cutArgs = second as ArrayList<String>
                val outPath = third as String
                val at = fourth as String
                // The arguments are joined with single spaces into one command string, so an
                // argument that contains a space is split unless it is quoted.
                FFmpegKit.executeAsync(
                    cutArgs.joinToString(" "),
                    CompressSuccessCallback(17, cutter, outPath, at),
                    ComboCallback(19),
                    CallbackAdapter(20)
                )
            }
            5 -> {
                val activity = first as PaywallSale2Activity
                val priceUSDSale = second as String
                val priceSale = third as String
                val monthYearSale = fourth as String

                val binding = activity.getBinding() as LottieStatusBinding
                binding.layoutLoadFailIap.hideView()
                binding.layoutPaywall.showView()
                binding.loading.hideView()
                activity.animateViewIn(binding.btnContinue)

                // This shortens a "US$" prefix, e.g. "US$9.99" becomes "$9.99".
                val priceUsd = priceUSDSale.replace("US\$", "\$")

                val format = activity.getString(R.string.purchase_free_trial_hint)
                val args = arrayOf(priceUsd, priceSale, monthYearSale)
                val formattedText = String.format(format, *args)

                val purchaseSale = activity.getString(R.string.purchase_sale, monthYearSale)
                val spannable = SpannableString(formattedText)
                // The sale phrase is only styled when it appears verbatim in the formatted hint.
                val indexOf = formattedText.indexOf(purchaseSale)
                if (indexOf >= 0) {
                    val end = purchaseSale.length + indexOf
                    // The size is truncated, not rounded: a 30px label gives 34 (34.5 truncated).
                    val saleSize = (binding.thirdLabel.textSize * 1.15f).toInt()

                    // Style 3 is bold italic. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed
                    // at either edge stays unstyled. The false argument means the size is in
                    // pixels.
                    spannable.setSpan(StyleSpan(3), indexOf, end, 33)
                    spannable.setSpan(AbsoluteSizeSpan(saleSize, false), indexOf, end, 33)
                }
                binding.thirdLabel.text = spannable

                // The countdown starts once the count reaches two, and startCountdown is called
                // again on every later run.
                activity.loadedCount++
                if (activity.loadedCount >= 2) {
                    activity.startCountdown()
                }
            }
            6 -> {
                val crashlyticsCore = first as OverlayControls
                val str = second as String
                val map = third as Map<String, String>
                val set = fourth as List<Unit2>

                val fire = crashlyticsCore.metadataStore as MetadataStore
                val md = crashlyticsCore.userIdRef as AtomicMarkableReference<String>

                val userId = md.reference
                // User data is written only when a user id is set. FileOutputStream without append
                // replaces the file's contents.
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
                        // Write errors are logged and swallowed, so the keys and rollouts below
                        // are still written.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        FileUtils.closeOrLog(fileWriter, "Failed to close user metadata file.")
                    }
                }

                // An empty map or empty list writes nothing for that part.
                if (map.isNotEmpty()) {
                    fire.writeKeys(str, map, false)
                }

                if (set.isNotEmpty()) {
                    fire.writeRollouts(str, set)
                }
            }
            else -> {
                val completeTask = second as Boolean
                val path = third as String
                val service = fourth as P
                val activity = first as CompressVideoActivity
                
                if (completeTask) {
                    // The output path is stored before success is reported.
                    activity.outputPath = path
                    service.f(true)
                } else {
                    // A finishing activity gets no toast, but the failure is still reported.
                    if (!activity.isFinishing) {
                        Toast.makeText(activity, activity.getString(R.string.error_occur), Toast.LENGTH_SHORT).show()
                    }
                    service.f(false)
                }
            }
        }
    }
}
