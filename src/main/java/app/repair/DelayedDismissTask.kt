/*
 * Dismisses a repair dialog once repair work settles, with the finally block clearing
 * RepairManager.dialogShowing on every exit. With autoDismiss it first waits up to 5 s for
 * pendingStateFlow to reach zero, dismissing at once and returning on timeout. It then collects
 * repairStateFlow and, on the first false value, waits 200 ms; if the repair task exists and has
 * finished, dismissal is posted to RepairManager.scope, otherwise the dialog is held until 2 s
 * after startTime before it and RepairManager are dismissed.
 */
package app.repair

import android.os.SystemClock
import app.dialog2.RepairDialog
import app.remoteconfig.BaseActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun delayedDismiss(
    scope: CoroutineScope,
    autoDismiss: Boolean,
    dialog: RepairDialog,
    startTime: Long,
    activity: BaseActivity<*>,
    tag: String,
) {
    try {
        if (autoDismiss) {
            val timedOut = withTimeoutOrNull(5_000L) {
                RepairManager.pendingStateFlow.first { count ->
                    when {
                        // A negative count throws rather than matching, so only exactly zero ends
                        // the wait.
                        count < 0 -> throw IllegalArgumentException("lowerBound=0 > upperBound=$count")
                        count <= 0 -> true
                        else -> false
                    }
                }
            }
            // 5 秒内没有结果：直接关闭对话框并结束
            if (timedOut == null) {
                runCatching {
                    dialog.dismiss()
                }
                return
            }
        }
        RepairManager.repairStateFlow.collect { repairing ->
            if (!repairing) {
                delay(200L)
                RepairManager.repairTask?.takeIf { !it.isActive }?.let {
                    RepairManager.scope.launch {
                        runCatching {
                            dialog.dismiss()
                        }
                    }
                } ?: run {
                    val elapsed = SystemClock.elapsedRealtime()
                    // A startTime of 1,000 and an elapsed of 1,500 give remaining = 2,000 - 500 =
                    // 1,500 ms.
                    val remaining = 2_000L - (elapsed - startTime)
                    if (remaining > 0) {
                        delay(remaining)
                    }
                    fileLog(
                        TAG,
                        "\u5107??\uC0B2 yyyy [$tag] \uE212\uC548\u0B22? dismiss (\uB6F9\uD034\uB135\u3150\uB836 ${elapsed - startTime}ms, Activity=${activity.hashCode()})",
                    )
                    runCatching {
                        dialog.dismiss()
                        RepairManager.dismiss()
                    }
                }
                // Throwing cancellation stops the collect after the first false value.
                throw CancellationException()
            }
        }
    } finally {
        RepairManager.dialogShowing = false
    }
}
