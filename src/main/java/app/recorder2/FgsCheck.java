/*
 * An immutable value holding two int readings, before and after, plus two flags. Equality, hashing
 * and the text form all cover the four fields.
 */
package app.recorder2;

public final class FgsCheck {
    /**
     * A zeroed, all-false instance. It is equal to any other FgsCheck built with the same four
     * values.
     */
    public static final FgsCheck EMPTY = new FgsCheck(0, 0, false, false);

    public final int before;

    public final int after;

    public final boolean failed;

    public final boolean reasserted;

    /**
     * The parameter order is before, after, reasserted, failed, which differs from the field
     * declaration order. Swapping the two booleans at a call site still compiles.
     */
    public FgsCheck(int before, int after, boolean reasserted, boolean failed) {
        this.before = before;
        this.after = after;
        this.reasserted = reasserted;
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FgsCheck)) {
            return false;
        }
        FgsCheck check = (FgsCheck) other;
        return before == check.before
                && after == check.after
                && reasserted == check.reasserted
                && failed == check.failed;
    }

    @Override
    public final int hashCode() {
        // Combines before, after, reasserted and failed in that order with multiplier 31, using
        // the same fields as equals, so equal checks hash alike.
        int result = Integer.hashCode(before) * 31;
        result = (Integer.hashCode(after) + result) * 31;
        result = (Boolean.hashCode(reasserted) + result) * 31;
        return Boolean.hashCode(failed) + result;
    }

    @Override
    public final String toString() {
        return "FgsCheck(before=" + before +
                ", after=" + after +
                ", reasserted=" + reasserted +
                ", failed=" + failed + ")";
    }
}
