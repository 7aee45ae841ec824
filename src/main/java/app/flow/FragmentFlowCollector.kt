package app.flow

import app.recorder.main.RecordAudioFragment
import app.repair.RepairDone
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a flow for a screen; kind 2: the record tab follows the repair state and shows the
 * latest recording again once a repair succeeded.
 */
class FragmentFlowCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 2 && value is RepairDone && value.success) (target as RecordAudioFragment).updateThumbnail()
    }
}
