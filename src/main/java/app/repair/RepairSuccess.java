/*
 * MediaStoreUtils result carrying a repaired byte count. Equality and hashing depend only on that
 * count.
 */
package app.repair;

public final class RepairSuccess extends MediaStoreUtils {
    public final long repairedBytes;

    public RepairSuccess(long j) {
        this.repairedBytes = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RepairSuccess)) {
                return false;
            }
            return this.repairedBytes == ((RepairSuccess) obj).repairedBytes;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so equal counts always hash
        // alike.
        return Long.hashCode(this.repairedBytes);
    }

    @Override
    public final String toString() {
        return "Success(repairedBytes=" + this.repairedBytes + ")";
    }
}
