package app.database

import android.graphics.Rect
import androidx.work.impl.WorkDatabase
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each constructor stores different types in these fields. The touch methods expect the first
 * constructor and the statement methods expect the second. Mixing them throws ClassCastException.
 * The touch role, which nothing constructs, is in StatementCacheUnusedRoles.kt.
 */
abstract class StatementCache {
    @JvmField
    val database: Any

    @JvmField
    val inUse: Serializable

    @JvmField
    val holder: Any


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

}
