/*
 * Extractor issue recording whether fragmentation was expected. ENABLED and DISABLED are shared
 * instances for true and false. toString renders, for example,
 * IncorrectFragmentation{expected=true}.
 */
package media.mp4;

import extractor.ExtractorIssue;

public final class IncorrectFragmentationInfo implements ExtractorIssue {
    public static final IncorrectFragmentationInfo ENABLED = new IncorrectFragmentationInfo(true);
    public static final IncorrectFragmentationInfo DISABLED = new IncorrectFragmentationInfo(false);
    public final boolean expected;

    public IncorrectFragmentationInfo(boolean expected) {
        this.expected = expected;
    }

    @Override
    public final String toString() {
        StringBuilder builderA = new StringBuilder("IncorrectFragmentation{expected=");
        builderA.append(this.expected);
        builderA.append("}");
        return builderA.toString();
    }
}
