/*
 * Record of one committed stroke: its color, width, mask filter and a private copy of the path
 * made with Path.set, so the caller can keep reusing its own Path.
 */
package editor.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Path;

public final class BrushStroke {
    public final int color;
    public final float width;
    public MaskFilter maskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID);
    public final Path path = new Path();

    public BrushStroke(int color, float width, MaskFilter maskFilter, Path path) {
        this.color = color;
        this.maskFilter = maskFilter;
        this.width = width;
        this.path.set(path);
    }

}
