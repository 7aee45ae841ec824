/*
 * Reacts to a finished media scan in one of five ways, picked by the integer kind fixed at
 * construction, with target cast to whatever that branch needs. Kind 0 requests write access to
 * the scanned URI for the trim/crop activity, and kind 1 requests its deletion for the portrait
 * viewer. Kind 2 starts two coroutines on a RecorderService taken from a DispatchTask, kind 3
 * hands the URI to a function, and any other kind reports SaveActivity's saved file. A target of
 * the wrong type for its kind throws ClassCastException inside the callback.
 */
package app.enhance

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.billing.IncludedLayouts
import app.database.TaggedRunnable
import app.dispatch.DispatchTask
import app.events.VideoSavedEvent
import app.recorder2.OverlayLayoutCoroutine
import app.recorder2.OverlayViewCoroutine
import app.recorder2.ServiceInitLambda
import app.recorder2.ServiceInitRetryLambda
import app.save.actions.SaveLatestVideoTask
import R.TaskRunnable
import app.ui.binding.ImageBindingBase
import app.viewvideo.ViewVideoTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Values 0 to 3 of kind have their own branches; any other value, negative ones included, falls to
 * the SaveActivity branch.
 */
class MediaScanCallback(
    private val target: Any,
    private val kind: Int,
) : MediaScannerConnection.OnScanCompletedListener {

    /**
     * The scope argument is not stored. This constructor always produces kind 0 with a
     * SellaZoVideoActivity target.
     */
    constructor(activity: SellaZoVideoActivity, scope: CoroutineScope) : this(activity, 0)

    /**
     * UI work below goes through runOnUiThread or Dispatchers.Main instead of running directly in
     * this callback; a null uri marks a failed scan.
     */
    override fun onScanCompleted(
        path: String?,
        uri: Uri?,
    ) {
        val target = this.target
        when (this.kind) {
            0 -> {
                val activity = target as SellaZoVideoActivity
                if (uri == null) {
                    activity.showToast(activity.getString(R.string.failed_to_save_video))
                } else {
                    // videoUri is stored before the request is built, so it holds the scanned URI
                    // even if createWriteRequest then throws; any exception in this block ends in
                    // the same failure toast as a null uri.
                    val e = runCatching {
                        activity.videoUri = uri
                        val videoUris = arrayOf(uri)
                        val writeRequest = MediaStore.createWriteRequest(
                            activity.contentResolver,
                            videoUris.toMutableList(),
                        )
                        val intentSender = writeRequest.intentSender
                        val request = IntentSenderRequest.Builder(intentSender).build()
                        // The write request is launched on the UI thread through a TaggedRunnable
                        // built from 10, the activity and the request.
                        activity.runOnUiThread(TaggedRunnable(10, activity, request))
                    }.exceptionOrNull()
                    if (e != null) {
                        activity.showToast(activity.getString(R.string.failed_to_save_video))
                    }
                }
                return
            }

            1 -> {
                val activity = target as ViewVideoPortraitActivity
                // ViewVideoTask gets a different second argument per outcome: 0 for a null uri, 1
                // when building the delete request throws, and 2 below API 30, where no delete
                // request is made.
                if (uri == null) {
                    activity.runOnUiThread(ViewVideoTask(activity, 0))
                } else {
                    val contentResolver = activity.contentResolver
                    val videoUris = mutableListOf<Uri>(uri)
                    val deleteRequest = try {
                        // MediaStore.createDeleteRequest exists only from API 30, so older devices
                        // get null here and take the ViewVideoTask 2 path.
                        if (Build.VERSION.SDK_INT >= 30) {
                            MediaStore.createDeleteRequest(contentResolver, videoUris)
                        } else {
                            null
                        }
                    } catch (e2: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e2)
                        activity.runOnUiThread(ViewVideoTask(activity, 1))
                        return
                    }
                    if (deleteRequest != null) {
                        val intentSender = deleteRequest.intentSender
                        val request = IntentSenderRequest.Builder(intentSender).build()
                        activity.runOnUiThread(TaskRunnable(13, activity, request))
                    } else {
                        activity.runOnUiThread(ViewVideoTask(activity, 2))
                    }
                }
                return
            }

            2 -> {
                // The scan's path and uri are ignored here; the DispatchTask's own kind picks the
                // pair of coroutines, 4 for an ImageBindingBase layout and any other value for
                // IncludedLayouts.
                val dispatchTask = this.target as DispatchTask
                when (dispatchTask.kind) {
                    4 -> {
                        val recorderService = dispatchTask.service as RecorderService
                        val sourceImagePath = dispatchTask.first as String
                        val layout = dispatchTask.extra as ImageBindingBase
                        val label = dispatchTask.label as String
                        val ioDispatcher = Dispatchers.IO
                        val coroutineScope = recorderService.lifecycleScope
                        // Both jobs run in the service's lifecycleScope and end with it; the IO
                        // job and the Main job are independent, with no ordering between them.
                        coroutineScope.launch(ioDispatcher) {
                            ServiceInitLambda(null, recorderService, sourceImagePath).invokeSuspend(Unit)
                        }
                        val coroutineScope2 = recorderService.lifecycleScope
                        coroutineScope2.launch(Dispatchers.Main) {
                            OverlayLayoutCoroutine(recorderService, layout, sourceImagePath, label).run()
                        }
                    }

                    else -> {
                        val recorderService2 = dispatchTask.service as RecorderService
                        val sourcePath = dispatchTask.first as String
                        val layoutStage2 = dispatchTask.extra as IncludedLayouts
                        val label2 = dispatchTask.label as String
                        val ioDispatcher2 = Dispatchers.IO
                        val coroutineScope3 = recorderService2.lifecycleScope
                        coroutineScope3.launch(ioDispatcher2) {
                            ServiceInitRetryLambda(null, recorderService2, sourcePath).invokeSuspend(Unit)
                        }
                        val coroutineScope4 = recorderService2.lifecycleScope
                        coroutineScope4.launch(Dispatchers.Main) {
                            OverlayViewCoroutine(recorderService2, layoutStage2, sourcePath, label2).run()
                        }
                    }
                }
                return
            }

            3 -> {
                // The cast is unchecked, so any one-argument function is accepted; it receives the
                // uri, which is null after a failed scan.
                val viewBindings = target as Function1<Any?, Any?>
                viewBindings.invoke(uri)
                return
            }

            else -> {
                // Reached for every kind other than 0 to 3; the scanned path and uri are not used,
                // only the activity's own videoPath.
                val activity = target as SaveActivity
                val videoPath = activity.videoPath
                if (videoPath != null) {
                    val file = File(videoPath)
                    // Only a file over 1024 bytes counts as saved: a 1024-byte file posts nothing,
                    // while a 1025-byte file posts VideoSavedEvent and starts SaveLatestVideoTask
                    // on IO.
                    if (file.exists() && file.length() > 1024) {
                        EventBus.getDefault().post(VideoSavedEvent(videoPath))
                        val coroutineScope5 = activity.lifecycleScope
                        coroutineScope5.launch(Dispatchers.IO) {
                            SaveLatestVideoTask(videoPath, activity).run()
                        }
                    }
                }
                return
            }
        }
    }
}
