/*
 * Contract for turning a stack trace into a filtered array.
 */
package diagnostics;

public interface StackTraceFilter {

    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
