package app.database

import android.util.Log
import java.util.TreeMap

// The constructor argument selects a variant; every variant starts with the same empty map.
class MigrationContainer(dispatcherProperty: Int) {

    // Map of Start versions to the map of end versions to migrations (sorted by end version)
    val migrations: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * Keyed by the first table id; entities with no table ids are skipped, and the first entity
     * for an id is kept.
     */
    fun addIfAbsent(observedEntity: ObservedEntity) {
        val firstTableId = observedEntity.tableIds.getOrNull(0)
        if(firstTableId != null && !migrations.containsKey(firstTableId)) {
            migrations[observedEntity.tableIds[0]] = observedEntity
        }
    }

    fun addMigrations(vararg migrationList: Migration) {
        for (migration in migrationList) {
            val start = migration.startVersion
            val end = migration.endVersion
            // One TreeMap per start version, ordered by end version; migrations 1→3 and 1→2 share
            // the map for 1 as {2, 3}.
            val targetMap = migrations.getOrPut(start) {
                TreeMap<Int, Migration>()
            } as TreeMap<Int, Migration>
            // A repeated start/end pair replaces the earlier migration with only a warning.
            targetMap[end]?.let { existing ->
                Log.w("ROOM", "Overriding migration $existing with $migration")
            }
            targetMap[end] = migration
        }
    }

}
