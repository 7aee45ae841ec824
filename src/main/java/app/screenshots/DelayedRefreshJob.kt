/*
 * Waits 800 milliseconds, then asks the given fragment to reload its list.
 */
package app.screenshots

import kotlinx.coroutines.delay

class DelayedRefreshJob(private val fragment: ScreenshotListFragment) {

    suspend fun run() {
        delay(800)
        fragment.postRefresh()
    }
}
