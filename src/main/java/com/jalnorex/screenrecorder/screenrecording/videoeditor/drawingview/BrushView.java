/*
 * Draws one stamp of the brush that the shared brush settings select, centred in the view. The
 * view has no brush settings of its own: setDrawingView must be called first, so that it shares
 * the drawing view's BrushController and is added to that controller's view list.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.bitmap.cache.CacheEntry;
import app.brush.BrushController;
import app.brush2.BrushBase;

/** Preview of the drawing view's brush: one stamp of it, with its size and colour, in the middle. */
public class BrushView extends View {

    private BrushController brushSettings;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        brushSettings = drawingView.getBrushSettings();
        brushSettings.getViews().add(new CacheEntry(this));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setDrawingView has run there is no controller, so the view stays blank instead of
        // failing.
        if (brushSettings == null) return;
        BrushBase brush = (BrushBase) brushSettings.getBrushManager().getBrush(brushSettings.getBrushId());
        brush.drawPoint(canvas, getWidth() / 2f, getHeight() / 2f);
    }
}
