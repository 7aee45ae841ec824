package app.process2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import utils.ProcessInfo
import utils.ProcessInfoBuilder

/**
 * Helper class for getting process information.
 */
object ProcessInfoHelper3 {

    /**
     * Get all processes of the current app.
     *
     * @param context The application context
     * @return List of process info objects representing processes of this app
     */
    fun getAppProcesses(context: Context): ArrayList<ProcessInfo> {
        // Every running process under this app's UID is included, whatever its name.
        val myUid = context.applicationInfo.uid
        // A process whose name equals this is flagged isDefault.
        val defaultProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as? ActivityManager

        // Get the list of running processes, defaulting to empty list if null
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        // Filter processes by the current app's UID
        val myProcesses = ArrayList(runningProcesses).filter { process ->
            process.uid == myUid
        }

        // Map to ProcessInfo objects
        val result = ArrayList<ProcessInfo>()
        for (process in myProcesses) {
            // A single process without a name makes the whole call throw; it is not skipped.
            val processName = process.processName
                ?: throw NullPointerException("Null processName")

            // Create ProcessInfo using builder pattern
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = process.pid
            builder.importance = process.importance
            builder.isDefault = processName == defaultProcessName

            result.add(builder.build())
        }

        return result
    }

    /**
     * Get the current process information.
     *
     * @param context The application context
     * @return ProcessInfo for the current process
     */
    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPid = Process.myPid()

        // Try to find current process in the app's process list
        return getAppProcesses(context).firstOrNull { it.pid == currentPid } ?: run {
            // Fallback: create ProcessInfo manually if not found in list
            val processName = if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()
            } else {
                @Suppress("DEPRECATION")
                Application.getProcessName() ?: ""
            }

            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = currentPid
            // Importance 0 and isDefault false are fixed, so the fallback is never flagged as the
            // main process.
            builder.importance = 0
            builder.isDefault = false

            builder.build()
        }
    }
}
