package zoom;

/**
 * Listener that ZoomLayout.setListener accepts.
 */
public interface ZoomListener {
}
