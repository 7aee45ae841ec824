/*
 * Long-pressing a screenshot row switches MediaListAdapter into selection mode. It marks the
 * pressed item, adds it to selectedItems once and notifies the listener. It then refreshes every
 * real screenshot row so that binding shows their selection icons. Once selection mode is on,
 * further long-presses are consumed without effect.
 */
package app.videolist

import android.view.View

class SelectLongClickListener(
    val holder: ViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val adapter = holder.adapter
        val items = adapter.resultScreenshotList
        val selectedItems = adapter.selectedItems
        if (!adapter.selectionMode) {
            val position = holder.position()
            if (position < 0) return true
            adapter.selectionMode = true
            val imageItem = items[position]
            imageItem.isSelected = true
            if (!selectedItems.contains(imageItem)) {
                selectedItems.add(imageItem)
            }
            adapter.util.hasSameElements(selectedItems, adapter.screenshotInfoList)
            adapter.listener.notifyChanged()
            // Each refreshed row is bound again, and binding is where the selection icon appears.
            items.forEachIndexed { index, item ->
                val type = item.type
                // Only real screenshot rows, not the loading or ad placeholders
                if (type != null && type != "TYPE_LOADING" && type != "TYPE_ADS") {
                    adapter.refreshItem(index)
                }
            }
        }
        return true
    }
}
