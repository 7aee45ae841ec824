/*
 * Two-Number callback whose single method is accept2 and returns nothing.
 */
package numeric.callback;

public interface BiNumberConsumer {
    void accept2(Number number, Number number2);
}
