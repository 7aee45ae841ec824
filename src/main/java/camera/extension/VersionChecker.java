/*
 * Holds this library's version, 1.5.0, parsed once. isAtLeast compares major, then minor, and
 * ignores patch: checking 1.4 gives true and 2.0 gives false.
 */
package camera.extension;

public final class VersionChecker {
    public static final VersionChecker instance;
    public final Version version;

    static {
        instance = new VersionChecker();
    }

    public VersionChecker() {
        this.version = Version.parse("1.5.0");
    }

    public static boolean isAtLeast(final Version version) {
        final Version version2 = VersionChecker.instance.version;
        return ((version2.major == version.major) ? Integer.compare(version2.minor, version.minor) : Integer.compare(version2.major, version.major)) >= 0;
    }
}
