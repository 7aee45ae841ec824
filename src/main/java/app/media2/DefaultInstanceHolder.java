/*
 * Exposes one shared instance, created eagerly when the class loads.
 */
package app.media2;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
