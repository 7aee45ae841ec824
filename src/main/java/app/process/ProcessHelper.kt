package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.android.gms.common.util.ProcessUtils

object ProcessHelper {

    val LEVEL_ONE = FileHelper(1)

    val LEVEL_TWO = FileHelper(2)

    /**
     * Gets the running processes that share this application's uid.
     *
     * @param context Interface to global information about an application environment.
     * @return The list of [RunningProcess].
     */
    fun getRunningProcesses(context: Context): ArrayList<RunningProcess> {
        // Only processes under this app's uid are kept. The entry whose name matches the app's
        // default process name is the one flagged as foreground.
        val applicationUid = context.applicationInfo.uid
        val applicationProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the service is missing or returns null, the result is an empty list rather than an
        // error.
        val processes = activityManager?.runningAppProcesses ?: emptyList()

        return ArrayList(processes.filterNotNull().filter {
            it.uid == applicationUid
        }.map {
            RunningProcess(
                it.processName,
                it.pid,
                it.importance,
                it.processName == applicationProcessName
            )
        })
    }

    /**
     * Gets information about the current android application runtime process.
     *
     * @param context Interface to global information about an application environment.
     * @return The current process.
     */
    fun getCurrentProcess(context: Context): RunningProcess {
        val myPid = Process.myPid()
        // Falls back when this pid is not in the list, for example when that list is empty. The
        // fallback has importance 0, is not flagged foreground, and its name ends as an empty
        // string if every lookup gives null.
        return getRunningProcesses(context).firstOrNull { it.pid == myPid }
            ?: RunningProcess(
                processName = when {
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                    else -> Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: ""
                },
                pid = myPid,
                importance = 0,
                isForegroundProcess = false
            )
    }
}
