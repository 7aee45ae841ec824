/*
 * Holds Room database settings: callbacks, converters, executors, flags and migrations.
 * addMigrations records each migration's start and end version and passes the migrations to
 * migrationContainer, which groups them by start version.
 */
package app.database

import android.content.Context
import app.coroutine2.OpenHelperFactory
import java.util.concurrent.Executor

class DatabaseBuilder(
    val context: Context?,
    val klass: String?,
) {
    val callbacks: ArrayList<Any?> = ArrayList()
    val typeConverters: ArrayList<Any?> = ArrayList()
    val autoMigrationSpecs: ArrayList<Any?> = ArrayList()
    var openHelperFactory: OpenHelperFactory? = null
    var migrationsNotRequiredFrom: HashSet<Int?>? = null
    val migrationKeys: LinkedHashSet<Any?> = LinkedHashSet()
    val migrationContainer: MigrationContainer = MigrationContainer(0)

    val maxQueryParams: Int = 1
    var queryExecutor: Executor? = null
    var transactionExecutor: Executor? = null

    var allowMainThreadQueries: Boolean = false
    var requireMigration: Boolean = false
    /**
     * Destructive fallback is on by default.
     */
    var fallbackToDestructiveMigration: Boolean = true

    val maxQueryDurationMillis: Long = -1

    fun addMigrations(vararg migrations: Migration) {
        // The version set is created on the first call, and repeated versions are stored only
        // once.
        if (migrationsNotRequiredFrom == null) {
            migrationsNotRequiredFrom = HashSet<Int?>()
        }
        for (migration in migrations) {
            migrationsNotRequiredFrom!!.add(migration.startVersion)
            migrationsNotRequiredFrom!!.add(migration.endVersion)
        }
        // A later migration with the same start and end versions replaces the earlier one and logs
        // a warning.
        migrationContainer.addMigrations(*migrations)
    }
}
