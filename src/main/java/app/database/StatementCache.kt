package app.database

import android.graphics.Rect
import androidx.work.impl.WorkDatabase
import app.dispatch4.ReviewManager
import touch.TouchListener
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each constructor stores different types in these fields. The touch methods expect the first
 * constructor and the statement methods expect the second. Mixing them throws ClassCastException.
 */
abstract class StatementCache {
    @JvmField
    val database: Any

    @JvmField
    val inUse: Serializable

    @JvmField
    val holder: Any

    constructor(primary: TouchListener, secondary: TouchListener) {
        database = primary
        inUse = secondary
        val manager = ReviewManager(10, false)
        manager.primary = primary
        manager.secondary = secondary
        holder = manager
    }

    constructor(database: WorkDatabase) {
        this.database = database
        this.inUse = AtomicBoolean(false)
        // The shared statement is not compiled until the first acquireStatement wins the flag.
        val initializer = LazyInitializer(this, 0)
        this.holder = lazy(initializer)
    }

    fun acquireStatement(): androidx.sqlite.db.SupportSQLiteStatement {
        (database as WorkDatabase).assertNotMainThread()
        // The first caller to flip the flag gets the shared statement. While it is held, other
        // callers get a newly compiled one.
        return if ((inUse as AtomicBoolean).compareAndSet(false, true)) {
            (holder as Lazy<*>).value as androidx.sqlite.db.SupportSQLiteStatement
        } else {
            createStatement()
        }
    }

    fun createStatement(): androidx.sqlite.db.SupportSQLiteStatement {
        val sql = getSql()
        val workDatabase = database as WorkDatabase
        workDatabase.assertNotMainThread()
        workDatabase.assertNotSuspendingTransaction()
        return workDatabase.compileStatement(sql)
    }

    /**
     * Called to create the SQL string to prepare for the query.
     *
     * @return The SQL string to prepare for the query.
     */
    abstract fun getSql(): String

    fun releaseStatement(statement: androidx.sqlite.db.SupportSQLiteStatement) {
        // The check compares identity, so only releasing the shared statement clears the flag.
        // Releasing a fresh statement changes nothing.
        if (statement === (holder as Lazy<*>).value as androidx.sqlite.db.SupportSQLiteStatement) {
            (inUse as AtomicBoolean).set(false)
        }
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
