/*
 * A repair outcome holding an error reason; equality and hash go by the reason alone, so equal
 * texts compare equal.
 */
package app.repair

class RepairError(val reason: String) : MediaStoreUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RepairError) {
            return false
        }
        return reason == other.reason
    }

    override fun hashCode() = reason.hashCode()

    override fun toString() = "RepairError(reason=$reason)"
}
