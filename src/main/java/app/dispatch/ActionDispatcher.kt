/*
 * Routes callbacks from several screens through one object. The constructor pairs a target with an
 * integer kind. Each callback method branches on kind and casts target to the screen or model that
 * branch expects. Activity results start a screen capture projection, open a circular crop of a
 * picked image, or save a trimmed video. Dialog cancellation stops FFmpeg work and closes the
 * owning screen's dialogs, statistics feed a progress dialog, and subscription deletes files
 * before signalling an Rx Completable.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.videolist.MediaListAdapter as AudioListModel
import app.videolist.VideoListAdapter as AudioSelectModel
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.Statistics
import com.antonkarpenko.ffmpegkit.StatisticsCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.AspectRatio
import app.dialog2.CancelListener
import events.ProjectionDeniedEvent
import events.ProjectionStartedEvent
import app.model.ImageItem as AudioFile
import app.task.UiTask as UiAction
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.recording.ProjectionOwner
import app.recording.StoragePaths
import app.capture.ScreenShotSupplier
import org.greenrobot.eventbus.EventBus
import app.reward.RewardAdManager
import trim.SaveVideoTask
import java.io.File
import java.util.ArrayList
import java.util.Arrays

/**
 * The kind given at construction decides which branch runs in every callback, so it must match the
 * target's class or the cast in that branch throws ClassCastException. The else branches act as
 * defaults: onResult treats any kind other than 2 and 4 as the trim screen, onCancel any kind
 * other than 18 as the video list, and subscribe any kind other than 28 as the select model.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    val kind: Int,
) : ActivityResultCallback<Any?>, OnUserEarnedRewardListener, CancelListener, StatisticsCallback,
    CompletableOnSubscribe {

    /**
     * Casts target to VideoToGifActivity whatever the kind is, so this callback only works with
     * that screen.
     */
    override fun apply(statistics: Statistics) {
        val activity = this.target as VideoToGifActivity
        // Progress is pushed only while the conversion dialog shows. The view is updated via
        // runOnUiThread because it is touched there. The statistics time is truncated to Int.
        if (activity.progressDialog?.isShowing == true) {
            activity.runOnUiThread(UiAction(activity, statistics.getTime().toInt(), 2))
        }
    }

    /**
     * Delegates to onResult so that one set of branches serves both the registered callback and
     * direct callers.
     */
    override fun onActivityResult(result: Any?) = onResult(result)

    fun onResult(text: Any?) {
        when (kind) {
            2 -> {
                val activity = this.target as ScreenShotActivity
                val result = text as ActivityResult
                val resultCode = result.resultCode
                // A result code of -1 is Activity.RESULT_OK; any other code, including a cancelled
                // prompt, posts a denial event and closes the screen.
                if (resultCode == -1) {
                    // On API level 34 and above, the started event is posted before the projection
                    // is acquired and carries false.
                    if (Build.VERSION.SDK_INT >= 34) {
                        EventBus.getDefault().post(ProjectionStartedEvent(false))
                    }
                    // The permission data, result code and start time are stored on the session
                    // before acquireProjection is called on that same session. When there is no
                    // session, nothing is stored and mediaProjection is set to null.
                    val session = activity.projectionSession()
                    if (session != null) {
                        session.intent = result.data
                        session.resultCode = resultCode
                        session.startedAt = System.currentTimeMillis()
                    }
                    activity.mediaProjection = activity.projectionSession()?.acquireProjection(activity, ProjectionOwner.SCREENSHOT)
                    // The capture is deferred by 180 ms through runDelayed rather than started at
                    // once.
                    activity.runDelayed(180L, ScreenShotSupplier(activity, 3))
                } else {
                    EventBus.getDefault().post(ProjectionDeniedEvent())
                    activity.finish()
                }
            }

            4 -> {
                val activity2 = this.target as SettingActivity
                // A null Uri means nothing was picked, and the branch then does nothing.
                val resultValue = text as Uri?
                if (resultValue != null) {
                    // The file name is the current time in milliseconds inside the cache
                    // directory, so each crop writes a new file instead of overwriting the
                    // previous one.
                    val outputUri = Uri.fromFile(
                        File(
                            activity2.cacheDir,
                            "${System.currentTimeMillis()}.jpg"
                        )
                    )
                    val cropRequest = UCrop.of(resultValue, outputUri)
                    val options = UCrop.Options()
                    options.setCircleDimmedLayer(true)
                    // Replaces the aspect ratio choices with a single 1:1 option labelled CIRCLE.
                    // Together with the dimmed circle layer and the hidden grid and frame, this
                    // gives a round crop.
                    options.setAspectRatioOptions(0, AspectRatio("CIRCLE", 1.0f, 1.0f))
                    options.setShowCropGrid(false)
                    options.setShowCropFrame(false)
                    val intent = cropRequest.withOptions(options).getIntent(activity2)
                    // setClass points the intent explicitly at UCropActivity, and the result
                    // returns to the activity under request code 69.
                    intent.setClass(activity2, UCropActivity::class.java)
                    activity2.startActivityForResult(intent, 69)
                }
            }

            else -> {
                val activity3 = this.target as SellaZoVideoActivity
                val result = text as ActivityResult
                // Saving runs only when the result is -1 and both an exported path and a source
                // Uri are present; otherwise a toast shows the string resource.
                if (result.resultCode == -1 && !activity3.exportedPath.isNullOrEmpty() && activity3.videoUri != null) {
                    // SaveVideoTask runs on the IO dispatcher inside lifecycleScope, so it is
                    // cancelled when the activity's lifecycle is destroyed.
                    activity3.lifecycleScope.launch(Dispatchers.IO, block = SaveVideoTask(activity3, null))
                } else {
                    activity3.showToast(activity3.getString(2131952831))
                }
            }
        }
    }

    override fun onCancel() {
        val i = kind
        val f = target
        when (i) {
            18 -> {
                val valsaZoActivity: ValsaZoActivity = f as ValsaZoActivity
                // FFmpegKit.cancel() with no argument cancels all running FFmpeg sessions before
                // the dialogs close.
                FFmpegKit.cancel()
                // unlockDialog is dismissed whenever it is set, while actionDialog is dismissed
                // only if it is showing.
                val dispatcherListenableFutureKeeper = valsaZoActivity.unlockDialog
                if (dispatcherListenableFutureKeeper != null) {
                    dispatcherListenableFutureKeeper.dismiss()
                }
                val loadingDialog = valsaZoActivity.actionDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }

            else -> {
                val listVideoActivity: ListVideoActivity = f as ListVideoActivity
                FFmpegKit.cancel()
                val timeManager = listVideoActivity.progressDialog
                // progressDialog must be set before this listener fires, because the !! throws
                // otherwise. pendingDialog is dismissed only when it exists and is showing.
                timeManager!!.dismiss()
                val dialog = listVideoActivity.pendingDialog
                if (dialog != null && dialog.isShowing) {
                    val timeManager2 = listVideoActivity.pendingDialog
                    timeManager2!!.dismiss()
                }
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val loader: RewardAdManager = this.target as RewardAdManager
        val mutableLiveData = loader.listener
    }

    /**
     * Runs as the Completable's subscription body. Each branch ends in onComplete or onError, and
     * each signal is sent only while the emitter is not disposed.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            28 -> {
                val audioListFragment = this.target as AudioListModel
                try {
                    val indices = ArrayList<Int>()
                    val selected = audioListFragment.selected
                    val files = audioListFragment.files
                    // With everything selected, every entry in the storage folder is deleted, the
                    // library drops each listed path, and the in-memory list is emptied.
                    if (audioListFragment.allSelected) {
                        // File.list() returns null on an I/O error, in which case no file is
                        // deleted, and individual delete results are not checked.
                        val folder = File(StoragePaths.folderPath(audioListFragment.context))
                        if (folder.isDirectory) {
                            folder.list()?.forEach { File(folder, it).delete() }
                        }
                        val indexIterator = files.indices.iterator()
                        while (indexIterator.hasNext()) {
                            indices.add(indexIterator.nextInt())
                        }
                        files.forEach { (it as AudioFile).path?.let { p -> audioListFragment.library.removePath(p) } }
                        files.clear()
                    } else {
                        // A selected file leaves the library and the list only if it exists and
                        // delete() succeeds; items with a null path or a failed delete stay
                        // listed.
                        for (item in selected) {
                            val audioFile = item as AudioFile
                            val path = audioFile.path
                            if (path != null) {
                                val file = File(path)
                                if (file.exists() && file.delete()) {
                                    audioListFragment.library.removePath(path)
                                    files.remove(audioFile)
                                }
                            }
                        }
                        val orderedIterator = indices.sortedDescending().iterator()
                        while (orderedIterator.hasNext()) {
                            files.removeAt((orderedIterator.next() as Number).toInt())
                        }
                    }
                    // The selection is cleared after either branch, but not when an exception is
                    // thrown first.
                    selected.clear()
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                } catch (exception: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(exception)
                    }
                }
            }

            else -> {
                val audioSelectFragment = this.target as AudioSelectModel
                try {
                    // The select model does the deletion itself; this branch only chooses between
                    // delete-all and delete-selected and reports the outcome.
                    if (audioSelectFragment.allSelected) {
                        audioSelectFragment.deleteAllFiles()
                    } else {
                        audioSelectFragment.deleteSelectedFiles()
                    }
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                } catch (exception: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(exception)
                    }
                }
            }
        }
    }
}
