/*
 * Extractor issue reporting an atom whose declared size is below the minimum header size. The
 * three-argument constructor sets kind 0 and fills type, size and minHeaderSize for a descriptive
 * toString. The no-argument constructor sets kind 1, leaves those fields zero and falls back to
 * Object.toString.
 */
package media.mp4;

import extractor.ExtractorIssue;

import util.AppConstants;

import text.BlurTypeMapper;

public final class AtomSizeTooSmallError implements ExtractorIssue {
    public final int kind;
    public int type;
    public long size;
    public int minHeaderSize;

    public AtomSizeTooSmallError() {
        this.kind = 1;
    }

    public AtomSizeTooSmallError(int type, long size, int minHeaderSize) {
        this.kind = 0;
        this.type = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder builderA = new StringBuilder("AtomSizeTooSmall{type=");
                // type is rendered through AppConstants.typeName rather than as a raw int.
                builderA.append(AppConstants.typeName(this.type));
                builderA.append(", size=");
                builderA.append(this.size);
                builderA.append(", minHeaderSize=");
                return BlurTypeMapper.finish(this.minHeaderSize, "}", builderA);
            default:
                return super.toString();
        }
    }
}
