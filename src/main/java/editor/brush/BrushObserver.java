package editor.brush;

/**
 * Observer of a BrushDrawView's strokes; the draw view hides it while a stroke is drawn.
 */
public interface BrushObserver {
}
