/*
 * Callback that takes two Number values and returns nothing.
 */
package numeric.callback;

public interface BiNumberAction {
    void apply(Number p1, Number p2);
}
