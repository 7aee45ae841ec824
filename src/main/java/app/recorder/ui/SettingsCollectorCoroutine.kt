/*
 * Collects the repair state flow for as long as the calling coroutine runs and mirrors each state
 * in the banner: shown with the fix-playback texts while a repair runs, titled with the repaired
 * count when done, and hidden for any other state.
 */
package app.recorder.ui

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.repair.RepairDone
import app.repair.RepairRunning as RepairInProgress
import app.repair.RepairManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import kotlinx.coroutines.launch

suspend fun VideoListFragment.collectSettings() {
    RepairManager.repairStateFlow.collect { state ->
        if (!isAdded) return@collect
        when (state) {
            is RepairInProgress -> {
                binding.relDelete.isVisible = true
                binding.tvDeleteTitle.text = getString(R.string.dlg_fix_playback_version)
                binding.tvDeleteDesc.text = getString(R.string.dlg_fix_playback_version_desc)
            }

            is RepairDone -> {
                binding.tvDeleteTitle.text =
                    getString(R.string.toast_repairs_completed, state.repairedCount)
                binding.tvDeleteDesc.text = ""
                // Three seconds later dismissAfterDelay resets a still-done state, which hides the
                // banner through the else branch.
                lifecycleScope.launch {
                    dismissAfterDelay()
                }
            }

            else -> binding.relDelete.isVisible = false
        }
    }
}
