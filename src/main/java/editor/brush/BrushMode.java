/*
 * Setting modes the brush tool switches on to route seek-bar values and tabs.
 */
package editor.brush;

public enum BrushMode {
    BRUSH_DEFAULT,
    BRUSH_SIZE,
    BRUSH_TYPE,
    BRUSH_ERASER_SIZE,
    BRUSH_OPACITY,
    BRUSH_COLOR
}
