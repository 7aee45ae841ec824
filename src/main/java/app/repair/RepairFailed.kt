/*
 * A failed repair outcome holding its reason; equality and hash use only the reason, and toString
 * prints "Failed(...)".
 */
package app.repair

class RepairFailed(val reason: String) : MediaStoreUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RepairFailed) {
            return false
        }
        return reason == other.reason
    }

    override fun hashCode() = reason.hashCode()

    override fun toString() = "Failed(reason=$reason)"
}
