package callback;

/** Receives the clicks of a data binding's views, each under the number its listener was given. */
public interface ClickHandler {
    void onClick(int id);
}
