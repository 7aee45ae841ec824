/*
 * Contract for applying a brush, drawing to a canvas and drawing a layer.
 */
package app.brush;

import drawing.Layer;

import android.graphics.Canvas;

public interface Renderer {
    void applyBrush(BaseBrush baseBrush);

    void draw(Canvas canvas);

    void drawLayer(Layer layer);
}
