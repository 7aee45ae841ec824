package app.recorder.ui

import app.repair.RepairDone
import app.repair.RepairInitial
import app.repair.RepairManager
import kotlinx.coroutines.delay

// Resets a finished repair state back to its initial value after a short pause
suspend fun dismissAfterDelay() {
    delay(3000)
    val current = RepairManager._repairState
    // Only a still-finished repair is reset, so a run started meanwhile is kept.
    if (current.value is RepairDone) {
        current.value = RepairInitial.INSTANCE
    }
}
