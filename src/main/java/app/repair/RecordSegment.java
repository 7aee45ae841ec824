/*
 * Immutable byte range from startOffset to endOffset with a flag saying whether the range is
 * valid.
 */
package app.repair;

public final class RecordSegment {
    public final long endOffset;
    public final boolean isValid;
    public final long startOffset;

    public RecordSegment(long startOffset, long endOffset, boolean isValid) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.isValid = isValid;
    }
}
