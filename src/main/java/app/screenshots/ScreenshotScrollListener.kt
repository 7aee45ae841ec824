package app.screenshots

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task.UiTask

/**
 * Pages the screenshots tab: after each scroll it hands the last visible row to UiTask, which
 * appends the next page when that row nears the end of the list.
 */
class ScreenshotScrollListener(private val fragment: ScreenshotListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        recyclerView.post(UiTask(fragment, layoutManager.findLastVisibleItemPosition(), 4))
    }
}
