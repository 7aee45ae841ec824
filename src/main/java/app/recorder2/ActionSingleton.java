/*
 * Two separate stateless Lambda instances, told apart only by identity.
 */
package app.recorder2;

public final class ActionSingleton implements Lambda {

    public static final ActionSingleton FIRST = new ActionSingleton();
    public static final ActionSingleton SECOND = new ActionSingleton();

}
