/*
 * Transparent, animation-free activity that handles notification taps. It reads the FROM_NOTIFY
 * extra, logs one analytics event per action, sets pending fields on the application object where
 * an action needs them, opens the app and finishes. Repair taps start the repair worker or hand
 * the repaired path to the app. Return reminders first clear the app's tasks and start
 * StartActivity fresh, and sale taps just open the launcher entry. An unmatched action does
 * nothing.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.analytics.Analytics
import app.repair.RepairManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity

class LocalDirectionalActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transparent background and zero transition keep this activity from showing a visible
        // frame.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        overridePendingTransition(0, 0)

        val action = intent.getStringExtra("FROM_NOTIFY")
        when (action) {
            "NOTIFY_REPAIR_VIDEO" -> {
                Analytics.logEvent("repair_notification_tap")
                val app = application as ERecordApplication
                // Mode 2, the start time and the message stay on the application for the screen
                // opened next. A missing path or URI extra is passed to the worker as an empty
                // string.
                app.mode = 2
                app.pendingStartTime = System.currentTimeMillis()
                app.pendingMessage = "notification"
                RepairManager.launchRepairWorker(
                    applicationContext,
                    intent.getStringExtra("EXTRA_REPAIR_PATH") ?: "",
                    intent.getStringExtra("EXTRA_REPAIR_URI") ?: "",
                    "notification"
                )
                // The launcher intent is preferred, with StartActivity as the fallback when the
                // package has none. Assigning flags replaces any flags the launcher intent already
                // had.
                val i = packageManager.getLaunchIntentForPackage(packageName)
                    ?: Intent(this, StartActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }

            "NOTIFY_RETURN_1_DAY" -> {
                Analytics.logEvent("Notify_click_return_1day")
                try {
                    val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                    // Each task of this app is finished and removed, including the one holding
                    // this activity, so StartActivity opens alone; any exception is ignored.
                    for (task in am.appTasks) {
                        task.finishAndRemoveTask()
                    }
                } catch (_: Exception) {}
                val i = Intent(this, StartActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(i)
                finish()
            }

            "NOTIFY_RETURN_7_DAY" -> {
                // Same flow as the 1-day reminder; only the logged event differs.
                Analytics.logEvent("Notify_click_return_7day")
                try {
                    val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                    for (task in am.appTasks) {
                        task.finishAndRemoveTask()
                    }
                } catch (_: Exception) {}
                val i = Intent(this, StartActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(i)
                finish()
            }

            "NOTIFY_REPAIR_DONE" -> {
                Analytics.logEvent("Notify_click_repair_done")
                val app = application as ERecordApplication
                // The repaired path, which is null when the extra is absent, and the tap time are
                // stored for the launched screen to read.
                app.pendingFilePath = intent.getStringExtra("EXTRA_REPAIR_PATH")
                app.pendingFileTime = System.currentTimeMillis()
                app.pendingSource = "notification"
                val i = packageManager.getLaunchIntentForPackage(packageName)
                    ?: Intent(this, StartActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }

            "NOTIFY_REPAIR_FAILED" -> {
                Analytics.logEvent("Notify_click_repair_failed")
                val app = application as ERecordApplication
                // Sets mode 2 and the start time like a repair tap, but starts no worker and sets
                // no pending message.
                app.mode = 2
                app.pendingStartTime = System.currentTimeMillis()
                val i = packageManager.getLaunchIntentForPackage(packageName)
                    ?: Intent(this, StartActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }

            "NOTIFY_50", "NOTIFY_70" -> {
                // Both sale actions share one branch; only the logged event differs.
                if (action == "NOTIFY_50") Analytics.logEvent("Notify_click_sale_50")
                else Analytics.logEvent("Notify_click_sale_70")
                val i = packageManager.getLaunchIntentForPackage(packageName)
                    ?: Intent(this, StartActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }

            else -> {
            }
        }
    }
}
