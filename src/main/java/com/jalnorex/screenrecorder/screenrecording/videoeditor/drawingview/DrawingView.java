/*
 * Keeps the drawing in an ARGB bitmap, made at the view's first non-empty size. Touches are mapped
 * from view coordinates back to bitmap coordinates through the translation and scale, and the
 * selected brush paints into that bitmap through drawingCanvas. onDraw shows the bitmap over the
 * background colour with the same translation and scale. With undo on, a full copy taken at touch
 * down goes into the primary (undo) list when the finger lifts. undo and redo move entries between
 * the primary and secondary lists, each time saving the pixels they overwrite into the other list.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.bitmap.cache.BitmapCache;
import app.bitmap.cache.CacheEntry;
import app.bitmap.cache.CachedBitmap;
import app.brush.BrushController;
import app.brush.BrushManager;
import app.brush2.BrushBase;

/**
 * The canvas of the drawing overlay. Strokes of the brush that the brush settings pick are drawn
 * into a bitmap the size of the view; before each stroke (and each clear) the bitmap is kept in
 * the bitmap cache, so a stroke can be undone and redone.
 */
public class DrawingView extends View {

    public interface OnDrawListener {
        void onDraw();
    }

    public interface ClearListener {
        void onCleared(CachedBitmap before);
    }

    private final BrushController brushSettings;
    private final BitmapCache bitmapCache = new BitmapCache();
    /**
     * SRC makes a restored region replace the current pixels, transparent ones included; blending
     * over them would leave newer strokes showing through the restored area.
     */
    private final Paint restorePaint = new Paint();
    /**
     * Set to the touch-down point and handed to drawStroke on every move and on the lift.
     */
    private final float[] lastPoint = new float[2];
    private Bitmap canvasBitmap;
    private Canvas drawingCanvas;
    /**
     * The whole bitmap as it was at touch down; null when undo is off or no stroke is in progress.
     */
    private Bitmap strokeStart;
    private boolean undoAndRedoEnable;
    private OnDrawListener onDrawListener;
    private int drawingBackground = Color.TRANSPARENT;
    private float scaleFactor = 1f;
    private float drawingTranslationX;
    private float drawingTranslationY;
    /**
     * Starts true and turns false when the first stroke is finished.
     */
    public boolean isCleared = true;
    /** Gets the drawing as it was before a clear; by default the clear can be undone. */
    public ClearListener clearListener = this::keepForUndo;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushSettings = new BrushManager(getResources()).getController();
        brushSettings.getViews().add(new CacheEntry(this));
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public BrushController getBrushSettings() {
        return brushSettings;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Both getters return the same bitmap, which is null until onSizeChanged has seen a non-zero
     * size.
     */
    public Bitmap getBitmap() {
        return canvasBitmap;
    }

    public Bitmap getCanvasBitmap() {
        return canvasBitmap;
    }

    public Canvas getDrawingCanvas() {
        return drawingCanvas;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
        // Turning undo off discards every saved undo and redo entry, so turning it back on starts
        // from an empty history.
        if (!enable) bitmapCache.clearAll();
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    public void setDrawingBackground(int color) {
        drawingBackground = color;
        invalidate();
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scale) {
        scaleFactor = scale;
        invalidate();
    }

    public float getDrawingTranslationX() {
        return drawingTranslationX;
    }

    public void setDrawingTranslationX(float x) {
        drawingTranslationX = x;
        invalidate();
    }

    public float getDrawingTranslationY() {
        return drawingTranslationY;
    }

    public void setDrawingTranslationY(float y) {
        drawingTranslationY = y;
        invalidate();
    }

    /** The scale at which a drawing of this size fits the view whole. */
    public float fitScale(int width, int height) {
        // For a 1080x1920 view and a 2160x1920 drawing this is min(0.5, 1.0) = 0.5. A zero width
        // or height argument gives Infinity for that side, so the other side decides.
        return Math.min((float) getWidth() / width, (float) getHeight() / height);
    }

    public boolean isUndoEmpty() {
        return bitmapCache.getPrimaryEntries().isEmpty();
    }

    public boolean isRedoEmpty() {
        return bitmapCache.getSecondaryEntries().isEmpty();
    }

    public void undo() {
        swap(bitmapCache.getPrimaryEntries(), bitmapCache.getSecondaryEntries());
    }

    public void redo() {
        swap(bitmapCache.getSecondaryEntries(), bitmapCache.getPrimaryEntries());
    }

    /** Puts back the last drawing of from, keeping the drawing it replaces in to. */
    private void swap(ArrayList<CachedBitmap> from, ArrayList<CachedBitmap> to) {
        // Does nothing when the list is empty or before the bitmap exists.
        if (from.isEmpty() || canvasBitmap == null) return;
        CachedBitmap entry = bitmapCache.removeLastEntry(from);
        Rect bounds = entry.getBounds();
        // The pixels about to be overwritten are copied first, so the opposite operation can bring
        // them back. Entries from strokes cover the whole bitmap.
        Bitmap current = Bitmap.createBitmap(canvasBitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
        bitmapCache.insertEntry(to, new CachedBitmap(current, bounds));
        drawingCanvas.drawBitmap(entry.getBitmap(), bounds.left, bounds.top, restorePaint);
        // The restored bitmap is recycled once it has been drawn, so the removed entry must not be
        // used again.
        entry.getBitmap().recycle();
        invalidate();
    }

    private void keepForUndo(CachedBitmap before) {
        if (undoAndRedoEnable) bitmapCache.addBitmap(before);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is made only once; later size changes keep the first bitmap and its size, so
        // the drawing survives them.
        if (canvasBitmap == null && w > 0 && h > 0) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(canvasBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background fills the whole view without the transform, and is drawn even when there
        // is no bitmap yet.
        canvas.drawColor(drawingBackground);
        if (canvasBitmap == null) return;
        canvas.save();
        canvas.translate(drawingTranslationX, drawingTranslationY);
        canvas.scale(scaleFactor, scaleFactor);
        canvas.drawBitmap(canvasBitmap, 0f, 0f, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap there is nothing to draw into, so the touch is not consumed.
        if (canvasBitmap == null) return false;
        // With a translation of 100 and a scale of 2, a touch at x = 300 maps to (300 - 100) / 2 =
        // 100 in the bitmap.
        float x = (event.getX() - drawingTranslationX) / scaleFactor;
        float y = (event.getY() - drawingTranslationY) / scaleFactor;
        BrushBase brush = (BrushBase) brushSettings.getBrushManager().getBrush(brushSettings.getBrushId());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A full copy on every touch down: for a 1080x1920 view that is 1080 * 1920 * 4 =
                // 8,294,400 bytes.
                strokeStart = undoAndRedoEnable ? canvasBitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
                lastPoint[0] = x;
                lastPoint[1] = y;
                brush.drawPoint(drawingCanvas, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                brush.drawStroke(drawingCanvas, lastPoint, x, y);
                break;
            case MotionEvent.ACTION_UP:
                brush.drawStroke(drawingCanvas, lastPoint, x, y);
                if (strokeStart != null) {
                    // The bounds span the whole bitmap, so undoing this entry restores the entire
                    // drawing as it was before the stroke.
                    keepForUndo(new CachedBitmap(strokeStart, new Rect(0, 0, strokeStart.getWidth(), strokeStart.getHeight())));
                    strokeStart = null;
                }
                isCleared = false;
                // The listener hears only of finished strokes, not of each move.
                if (onDrawListener != null) onDrawListener.onDraw();
                break;
            default:
                // Any other action, ACTION_CANCEL included, is not consumed and triggers no
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
