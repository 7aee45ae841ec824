/*
 * Long-pressing a video row starts selection mode and selects that item, adding it only once. If
 * that makes every item selected, the toolbar's second menu icon changes. It then starts the
 * activity's countdown and reports the list size through selectionChanged. The long-press is
 * always consumed.
 */
package app.videolist

import android.view.View
import app.analytics.Analytics
import app.model.VideoInfo
import app.ui.binding.BaseToolBinding

class SelectHoldListener(
    val holder: ItemHolder,
    val owner: VideoListAdapter
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val pos = holder.position()
        if (pos != -1) {
            val activeList2 = owner
            val list = activeList2.items
            // Only a long-press while selection mode is off has any effect; later ones are
            // consumed and do nothing.
            if (!activeList2.selectAllActive && pos < list.size) {
                activeList2.selectAllActive = true
                val video = list[pos] as VideoInfo
                video.isSelected = true
                if (!activeList2.getSelected().contains(video)) {
                    activeList2.getSelected().add(video)
                }
                val mainAct = activeList2.activity!!
                val ss = activeList2.getSelected()
                val allSelected = activeList2.util.hasSameElements(ss, list as List<Any>)
                Analytics.logEvent("VideoScr_Select_Hold")
                if (allSelected) {
                    val baseToolBinding = mainAct.binding as BaseToolBinding
                    val menu = baseToolBinding.subPanel.toolbar.menu
                    // The size check keeps getItem(1) from reaching past a menu that has a single
                    // item.
                    if (menu.size() > 1) {
                        val baseToolBinding2 = mainAct.binding as BaseToolBinding
                        val menu2 = baseToolBinding2.subPanel.toolbar.menu
                        menu2.getItem(1).setIcon(2131231856)
                    }
                }
                mainAct.startCountdown()
                activeList2.selectionChanged(list.size)
            }
        }
        return true
    }
}
