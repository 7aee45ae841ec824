/*
 * Guava function that returns its input cast to MapItem. Null passes through, and other types
 * throw ClassCastException.
 */
package media.mp4;

import com.google.common.base.Function;

public final class OwnerMapper implements Function {
    public final InfoAdView owner;

    public OwnerMapper(InfoAdView owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        MapItem item = (MapItem) obj;
        return item;
    }
}
