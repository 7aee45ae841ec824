/*
 * Defers one of three completions to a later run() call, with context, payload and flag
 * reinterpreted per kind. Kinds 0 and 1 finish an extraction on a screen: on success the output
 * path is handed to scanMediaFile before the result moves on, and on failure an error path runs
 * instead. Kind 2 records that the proxy notification is initialized, then sets or clears the Play
 * services notification delegate, and completes the TaskCompletionSource in every case.
 */
package app.task

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.util.Log
import android.view.View
import app.remoteconfig.BaseActivity
import errors.ActivityErrors
import app.model.VideoInfo
import app.remoteconfig.getVideoFileHelper
import app.ui.binding.LoadingBinding
import app.util8.AppUtils
import com.google.android.gms.tasks.TaskCompletionSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity

/**
 * Runs one of three completions chosen by kind. Kind 0 handles an ValsaZoActivity result,
 * kind 1 a ListVideoActivity result, and any other kind completes the TaskCompletionSource
 * payload.
 */
class TaskRunnable : Runnable {

    val context: Context
    val payload: Any
    val flag: Boolean
    val kind: Int

    /**
     * Used for kinds 0 and 1; run() casts activity to ValsaZoActivity or ListVideoActivity to
     * match type, and str is the output path.
     */
    constructor(flag: Boolean, activity: BaseActivity<*>, str: String, type: Int) {
        this.kind = type
        this.flag = flag
        this.context = activity
        this.payload = str
    }

    /**
     * Always kind 2; the payload is the source that run() completes.
     */
    constructor(context: Context, deleteNotificationChannels: Boolean, taskCompletionSource: TaskCompletionSource<Void>) {
        this.kind = 2
        this.context = context
        this.flag = deleteNotificationChannels
        this.payload = taskCompletionSource
    }

    override fun run() {
        val i = this.kind
        val obj = this.payload
        val z = this.flag
        val e0 = this.context
        when (i) {
            0 -> {
                val valsaZoActivity = e0 as ValsaZoActivity
                val str2 = obj as String
                // On success the path is registered first, then the result is handed on as the
                // extraction's own completion does (ad, then the music preview).
                if (z) {
                    valsaZoActivity.musicFiles().scanMediaFile(str2)
                    ActionFunction(valsaZoActivity, 0).invoke(true, str2)
                } else {
                    ActivityErrors.show(valsaZoActivity)
                }
            }
            1 -> {
                val listVideoActivity = e0 as ListVideoActivity
                val str = obj as String
                val value = ListVideoActivity.INITIAL_VALUE
                if (z) {
                    listVideoActivity.getVideoFileHelper().scanMediaFile(str)
                    val intent = Intent()
                    intent.putExtra("PATH_EXTRACT_MUSIC", str)
                    // Requires at least one selected video, since an empty selection throws here;
                    // the first one's timestamp goes back as the duration.
                    val firstElement = listVideoActivity.selectedVideos[0]
                    intent.putExtra("DURATION_EXTRACT_MUSIC", firstElement.timestamp)
                    listVideoActivity.setResult(Activity.RESULT_OK, intent)
                    listVideoActivity.finish()
                } else {
                    listVideoActivity.onValsaZoFailed()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val source = obj as TaskCompletionSource<Void?>
                try {
                    // Outside a binder transaction getCallingUid returns this process's own uid,
                    // so a direct call passes; a call made while serving another app's binder
                    // request only logs.
                    if (Binder.getCallingUid() == e0.applicationInfo.uid) {
                        e0.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit().putBoolean("proxy_notification_initialized", true).apply()
                        val notificationManager = e0.getSystemService(NotificationManager::class.java)
                        if (z) {
                            notificationManager!!.setNotificationDelegate("com.google.android.gms")
                        } else if ("com.google.android.gms" == notificationManager!!.getNotificationDelegate()) {
                            notificationManager.setNotificationDelegate(null)
                        }
                    } else {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + e0.packageName)
                    }
                } finally {
                    // Runs even if the work above throws, so waiters on the task are always
                    // released; trySetResult does not throw if the task is already complete.
                    source.trySetResult(null)
                }
            }
        }
    }
}
