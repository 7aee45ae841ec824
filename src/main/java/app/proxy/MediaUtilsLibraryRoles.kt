package app.proxy

import app.threads.WorkerThreadFactory
import utils.AppUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// Not built (listed in build-excludes.txt). The thread pool helper R8 merged into MediaUtils from a library (its worker thread factory is not in the tree).
// Moved here unchanged from MediaUtils.kt; they run inside those libraries and nothing in the app calls them.
internal class MediaUtilsLibraryRoles {
    /**
     * The pool size is availableProcessors - 1 clamped to 2..4. With 8 cores, min(7, 4) gives 4
     * threads. With 2 cores, min(1, 4) gives 1, raised to 2.
     */
    fun createThreadPool(factoryFlag: Boolean): ExecutorService {
        val factory = WorkerThreadFactory(factoryFlag)
        return Executors.newFixedThreadPool(
            max(
                2,
                min(Runtime.getRuntime().availableProcessors() - 1, 4)
            ), factory
        )
    }
}
