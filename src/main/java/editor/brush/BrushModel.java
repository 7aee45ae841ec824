/*
 * Mutable brush-tool settings held as plain fields. createDefault supplies the starting values,
 * and toString formats them for logging, labeling the brush type by its number. BrushToolView
 * reads these values and pushes them into the drawing view.
 */
package editor.brush;

import android.graphics.Color;

public final class BrushModel {
    public int size;
    public int eraserSize;
    public int opacity;
    public int color;
    public boolean isEdit;
    public boolean isEraser;
    public int brushType;

    public static BrushModel createDefault() {
        BrushModel brushModel = new BrushModel();
        brushModel.size = 25;
        brushModel.eraserSize = 25;
        // Opacity is a percentage; pushBrushToEditor scales it to 0 to 255, so 100 becomes 255.
        brushModel.opacity = 100;
        brushModel.color = Color.parseColor("#000000");
        brushModel.isEdit = false;
        brushModel.isEraser = false;
        brushModel.brushType = 5;
        return brushModel;
    }

    @Override
    public String toString() {
        StringBuilder brush = new StringBuilder("BrushModel{");
        brush.append("size=").append(this.size);
        brush.append(", erasersize=").append(this.eraserSize);
        brush.append(", opacity=").append(this.opacity);
        brush.append(", color=").append(this.color);
        brush.append(", isEdit=").append(this.isEdit);
        brush.append(", isEraser=").append(this.isEraser);
        brush.append(", brushType=");
        // Only types 1 to 5 have labels, and any other value prints null; the default type 5
        // prints BRUSH_DEFAULT.
        switch (this.brushType) {
            case 1:
                brush.append("BRUSH_SOLID");
                break;
            case 2:
                brush.append("BRUSH_NEON");
                break;
            case 3:
                brush.append("BRUSH_INNER");
                break;
            case 4:
                brush.append("BRUSH_BLUR");
                break;
            case 5:
                brush.append("BRUSH_DEFAULT");
                break;
            default:
                brush.append("null");
                break;
        }
        brush.append('}');
        return brush.toString();
    }

}
