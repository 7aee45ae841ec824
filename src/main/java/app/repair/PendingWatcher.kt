package app.repair

import kotlinx.coroutines.flow.first

/**
 * Holds no state; every watch call waits on RepairManager's shared flow.
 */
internal class PendingWatcher {

    // Suspends until no repair is pending or running and returns that state
    suspend fun watch() = RepairManager.repairStateFlow.first { it !is RepairRunning }
}
