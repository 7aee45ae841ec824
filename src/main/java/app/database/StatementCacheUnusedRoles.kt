package app.database

import android.graphics.Rect
import androidx.work.impl.WorkDatabase
import app.dispatch4.ReviewManager
import touch.TouchListener
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

// Not built (listed in build-excludes.txt). The touch-listener role of StatementCache: nothing in the program constructs it, and its classes (touch.TouchListener, app.dispatch4.ReviewManager in this shape) exist in no version of the tree; moved here unchanged from StatementCache.kt.
internal class StatementCacheUnusedRoles {
    constructor(primary: TouchListener, secondary: TouchListener) {
        database = primary
        inUse = secondary
        val manager = ReviewManager(10, false)
        manager.primary = primary
        manager.secondary = secondary
        holder = manager
    }
    abstract fun dispatchTouch(x: Float, y: Float, pressure: Float, size: Float, windowRect: Rect)

    fun notifyListeners(x: Float, y: Float, windowRect: Rect, size: Float) {
        val manager = holder as ReviewManager
        val firstListener = manager.primary as TouchListener?
        val secondListener = manager.secondary as TouchListener?
        firstListener?.onTouch(x, y, size, 1f, windowRect)
        // The primary is called before the secondary, and a null listener is skipped. The fourth
        // argument is always 1f.
        secondListener?.onTouch(x, y, size, 1f, windowRect)
    }
}
