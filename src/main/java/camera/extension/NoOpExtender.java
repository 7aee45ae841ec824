/*
 * Extender variant that reports no version; type goes to the base.
 */
package camera.extension;

public final class NoOpExtender extends ImageViewHelper {
    @Override
    public final Version getVersion() {
        return null;
    }

    public NoOpExtender(int type) {
        super(type);
    }
}
