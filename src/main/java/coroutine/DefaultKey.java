/*
 * Context key with one shared instance, made when the class loads.
 */
package coroutine;

public final class DefaultKey implements Key {
    public static final DefaultKey INSTANCE;

    static {
        INSTANCE = new DefaultKey();
    }
}
