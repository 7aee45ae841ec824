package callback;

/** Receives the clicks of a binding's views, each by the id its ClickListener was made with. */
public interface ClickHandler {
    void onClick(int sourceId);
}
