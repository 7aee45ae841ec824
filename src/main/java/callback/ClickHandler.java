package callback;

/**
 * What a data binding with click listeners implements: the generated listener of each view passes
 * its own id, and the binding forwards the click to the screen that the id names.
 */
public interface ClickHandler {
    void onClick(int sourceId);
}
