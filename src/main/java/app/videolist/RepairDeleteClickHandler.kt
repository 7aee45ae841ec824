/*
 * Handles the two buttons on an errored video row. Type 0 passes the item to the adapter's repair
 * listener if one is set. Any other type deletes the row, through requestDeleteItem on API 30 and
 * above or the delete dialog below that. A position of -1 is ignored.
 */
package app.videolist

import android.os.Build
import android.view.View
import app.analytics.Analytics

class RepairDeleteClickHandler(
    val viewHolder: ItemPositionSource,
    val owner: VideoListAdapter,
    val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val position: Int = viewHolder.position()
        if (position == -1) return

        if (type == 0) {
            Analytics.logEvent("Errorvideo_Repair_Clicked")
            val repairListener = owner.listener
            if (repairListener != null) {
                repairListener(owner.items[position])
            }
        } else {
            Analytics.logEvent("Errorvideo_Delete_Clicked")
            if (Build.VERSION.SDK_INT >= 30) {
                owner.requestDeleteItem(position)
            } else {
                owner.showDeleteDialog(position)
            }
        }
    }
}
