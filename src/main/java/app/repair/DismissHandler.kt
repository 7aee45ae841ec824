/*
 * Collects repair states from a flow and drives a progress dialog. The initial state closes the
 * dialog and running states pass their percentage to it. The done state keeps the dialog up until
 * at least 900 ms after startMs, closes it and, on success, opens the repaired video. The repaired
 * path is read from RepairManager and cleared there, so a second successful Done finds null and
 * opens nothing.
 */
package app.repair

import app.connection.ViewFinder
import app.dialog2.RepairDialog
import app.remoteconfig.BaseActivity
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DismissHandler(
    private val dialog: RepairDialog,
    private val startMs: Long,
    private val activity: BaseActivity<*>,
    private val title2: String
) : FlowCollector<ExportPanelBinding.Repair> {

    override suspend fun emit(v: ExportPanelBinding.Repair) {
        when (v) {
            ExportPanelBinding.Repair.Initial -> {
                // runCatching swallows any exception from dismiss, so collecting the flow carries
                // on.
                runCatching { dialog.dismiss() }
            }

            is ExportPanelBinding.Repair.Running -> {
                // Update progress bar
                dialog.setProgressValue(v.pct)
            }

            is ExportPanelBinding.Repair.Done -> {
                // Enforce minimum display time for dialog
                val elapsed = System.currentTimeMillis() - startMs
                // If Done arrives 300 ms after startMs, this waits 600 ms; at 900 ms or later
                // there is no wait.
                if (elapsed < 900L) {
                    delay(900L - elapsed)
                }
                runCatching { dialog.dismiss() }
                // Open the repaired file
                if (v.success) {
                    val path = RepairManager.repairedPath
                    if (path != null) {
                        // The path is cleared before the activity check, so it is used up even
                        // when the activity is gone and nothing opens.
                        RepairManager.repairedPath = null
                        // Only open if activity is still alive
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            ViewFinder.openVideo(
                                activity,
                                path,
                                kotlin.io.a_2.A(File(path)),
                                title2
                            )
                        }
                    }
                }
            }
        }
    }
}
