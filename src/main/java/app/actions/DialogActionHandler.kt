/*
 * Handles a dialog button click by running the action chosen by the integer kind given with its
 * target at construction. The target is cast to the type that kind expects, so the two must always
 * be passed as a matching pair. The branches close a preview screen, process a screenshot, delete
 * a recorded video or launch another installed app by package name.
 */
package app.actions

import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.os.Build
import android.widget.Toast
import app.screenshot.ScreenshotCallback
import net.TaggedHandler
import app.editor.tasks.ScreenshotScanListener
import app.util5.ActionHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import java.io.File
import java.util.ArrayList

class DialogActionHandler(
    val target: Any,
    val actionKind: Int,
) : DialogInterface.OnClickListener {

    /**
     * The button index i is never read, so every button wired to this listener runs the same
     * branch.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (actionKind) {
            0 -> {
                val activity = target as EditVideoPreviewActivity
                di.dismiss()
                activity.finish()
            }

            1 -> {
                val activity = target as ViewScreenshotActivity
                // On API 30 and above the screenshot path goes to MediaScannerConnection with
                // ScreenshotScanListener, and nothing happens if the file no longer exists; below
                // 30, ScreenshotCallback runs as a Completable instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    val contentResolver = activity.contentResolver
                    val warmup = ArrayList<android.net.Uri>()
                    if (File(activity.screenshotPath).exists()) {
                        MediaScannerConnection.scanFile(activity, arrayOf(activity.screenshotPath), null, ScreenshotScanListener(activity, warmup, contentResolver, 1))
                    }
                } else {
                    // Runs the screenshot task in the background and delivers the result on the main thread
                    val callable = ScreenshotCallback(activity)
                    val source: Completable = Completable.create(callable)
                    val observer = TaggedHandler(activity, 25)
                    val observed = source.observeOn(AndroidSchedulers.mainThread())
                    val scheduler = Schedulers.io()
                    // Throws NullPointerException with the message "scheduler is null" if
                    // Schedulers.io() returned null.
                    ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                    observed.subscribeOn(scheduler).subscribe({ observer.onComplete() }, { observer.onError(it) })
                }
            }

            2 -> {
                val activity = target as ViewVideoPortraitActivity
                val file = File(activity.videoPath)
                // A missing file does nothing and shows no message; only a failed delete of a file
                // that exists shows the delete_failed toast.
                if (file.exists()) {
                    if (file.delete()) {
                        activity.releaseAndFinish()
                    } else {
                        Toast.makeText(activity, R.string.delete_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            3 -> {
                val actionHelper = target as ActionHelper
                val context = actionHelper.context
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher activity, and in that case the click does nothing.
                val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage("com.obrinex.compress.video.reduce.size")
                if (launchIntentForPackage != null) {
                    context.startActivity(launchIntentForPackage)
                }
            }

            else -> {
                // Every actionKind other than 0 to 3 is treated as EvveNiaPreviewActivity.
                val activity = target as EvveNiaPreviewActivity
                di.dismiss()
                activity.finish()
            }
        }
    }
}
