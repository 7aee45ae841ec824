/*
 * Holds a lazily created java.util.logging Logger for one name. getLogger and getLoggerGuarded
 * both use double-checked locking: each reads the volatile cachedLogger without the lock and, only
 * on a miss, locks on lock and checks again before creating and storing the logger.
 */
package prefstore

import net.TaggedHandler
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
class LoggerHolder {
    @Volatile
    @JvmField
    var cachedLogger: Any? = null
    @JvmField
    val lock: Any
    @JvmField
    val name: String

    fun getLogger(): Logger {
        return cachedLogger as Logger? ?: synchronized(lock) {
            cachedLogger as Logger? ?: run {
                Logger.getLogger(name).also { cachedLogger = it }
            }
        }
    }

    /**
     * Only name is kept; handler, function and scope are neither stored nor used.
     */
    constructor (name: String, handler: TaggedHandler?, function: Function1<*, *>?, scope: CoroutineScope2?) {
        this.name = name
        lock = Object()
    }

    /**
     * Every mode locks on a plain Object.
     */
    constructor (c: Class<*>, i: Int) {
        // Both branches set the same values, so every i gives a fresh lock and a name taken from
        // c.name.
        when(i) {
            2 -> {
                lock = Object()
                name = c.name
            }
            else -> {
                lock = Object()
                name = c.name
            }
        }
    }

    /**
     * Locks on the instance's lock object.
     */
    fun getLoggerGuarded(): Logger {
        val cached = cachedLogger as Logger?
        if (cached != null) return cached
        synchronized(lock) {
            // The second read under the lock stops a thread that lost the race from replacing a
            // logger that another thread has already stored.
            val current = cachedLogger as Logger?
            if (current == null) {
                val logger = Logger.getLogger(name)
                cachedLogger = logger
                return logger
            }
            return current
        }
    }
}
