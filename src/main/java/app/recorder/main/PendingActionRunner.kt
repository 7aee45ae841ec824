/*
 * Passes each RepairManager.repairStateFlow emission to a FragmentFlowCollector built with this
 * fragment and kind 2.
 */
package app.recorder.main

import app.flow.FragmentFlowCollector
import app.repair.RepairManager

internal suspend fun RecordAudioFragment.collectPendingRepairAction() {
    RepairManager.repairStateFlow.collect(FragmentFlowCollector(this, 2))
}
