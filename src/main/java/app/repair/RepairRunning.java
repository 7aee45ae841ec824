/*
 * Repair state carrying a progress percent. Equality and hashing use only percent, so two
 * Running(40) values are equal; the constructor does no range check.
 */
package app.repair;

public final class RepairRunning implements RepairState {
    public final int percent;

    public RepairRunning(int i) {
        this.percent = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RepairRunning)) {
                return false;
            }
            return this.percent == ((RepairRunning) obj).percent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        // For example, percent 40 gives "Running(percent=40)".
        return "Running(percent=" + this.percent + ")";
    }
}
