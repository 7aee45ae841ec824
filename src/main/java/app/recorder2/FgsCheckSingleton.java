/*
 * Two separate stateless FileProbeResult instances, told apart only by identity.
 */
package app.recorder2;

public final class FgsCheckSingleton implements FileProbeResult {

    public static final FgsCheckSingleton FIRST = new FgsCheckSingleton();
    public static final FgsCheckSingleton SECOND = new FgsCheckSingleton();

}
