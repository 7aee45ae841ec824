/*
 * Drains RepairQueue.lock one entry at a time, repairing each through RepairQueue.performRepair
 * until empty.
 */
package app.repair

import android.content.Context

suspend fun cleanupPendingFiles(context: Context) {
    while (true) {
        val queue = RepairQueue.lock
        if (queue.isEmpty()) return
        val source = queue.removeFirst()
        RepairQueue.performRepair(context, source)
    }
}
