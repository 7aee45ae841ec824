/*
 * Thin subclass that passes its capacity straight to the ImageViewHelper constructor.
 */
package app.collection;

import camera.extension.ImageViewHelper;

public final class FixedSizeCache extends ImageViewHelper {
    public FixedSizeCache(int capacity) {
        super(capacity);
    }
}
