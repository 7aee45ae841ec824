package editor.brush;

/**
 * Host of the brush tool panel that owns the size seek bar.
 */
public interface BrushEditorCallback {
}
