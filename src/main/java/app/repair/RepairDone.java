/*
 * Repair state carrying whether the run succeeded. It has value semantics, so two instances with
 * the same flag are equal and hash alike.
 */
package app.repair;

public final class RepairDone implements RepairState {
    public final boolean success;

    public RepairDone(boolean z) {
        this.success = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RepairDone)) {
                return false;
            }
            return this.success == ((RepairDone) obj).success;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals, which compares
        // only success.
        return Boolean.hashCode(this.success);
    }

    @Override
    public final String toString() {
        return "Done(success=" + this.success + ")";
    }

    /** A run repairs one recording: 1 when it succeeded, else 0. */
    public final int getRepairedCount() {
        return this.success ? 1 : 0;
    }
}
