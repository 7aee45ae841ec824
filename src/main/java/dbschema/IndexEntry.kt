package dbschema

/** One row of "PRAGMA foreign_key_list": ordered by id, then by seq. */
class IndexEntry(val id: Int, val sequence: Int, val from: String, val to: String) : Comparable<IndexEntry> {
    override fun compareTo(other: IndexEntry): Int {
        val idCmp = id - other.id
        return if (idCmp == 0) sequence - other.sequence else idCmp
    }
}
