package app.repair

import android.content.Context
import app.recorder2.sdkGatedSuspendTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Startup recovery in a fixed order: SDK-gated tasks, MediaStore orphans, then at most one on-disk
 * candidate.
 */
internal class PendingFileRecovery(private val context: Context) {

    suspend fun recover() {
        // Phase 1 (IO)
        withContext(Dispatchers.IO) { sdkGatedSuspendTask(context) }

        // Phase 1.5: recover orphaned IS_PENDING MediaStore records (IO)
        val mediaStorePending = withContext(Dispatchers.IO) { PendingMediaScanner(context).scan() }

        // Launch repair workers for MediaStore orphans
        for (ps in mediaStorePending) {
            RepairManager.launchRepairWorker(context, ps.path, ps.key ?: "", "open app")
        }

        // Phase 2: clean up old .pending-* files and pick a repair candidate (IO)
        val repairPath = withContext(Dispatchers.IO) { PendingFileCleaner(context).clean() }

        // Phase 2: launch repair worker only if needed and not already queued
        // Skip for .pending-* files already queued from MediaStore phase
        if (repairPath != null && (
                    mediaStorePending.isEmpty() ||
                            mediaStorePending.none { it.path == repairPath })
        ) {
            // The comparison avoids a second worker for a path already queued with its URI; an
            // empty key means no content URI is known.
            RepairManager.launchRepairWorker(context, repairPath, "", "open app")
        }
    }
}
