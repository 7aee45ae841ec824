/*
 * Finger-painting layer: touches build a smoothed Path that onDraw shows live, and on release the
 * path is committed to an offscreen bitmap and recorded as a BrushStroke in pathList. Brush
 * settings live in fields that createPaint turns into paint. Each setter ends in
 * setBrushDrawingMode(true), which rebuilds the paint, while eraser mode changes the existing
 * paint to CLEAR. When the view is resized, the bitmap is recreated and every recorded stroke is
 * replayed into it. A registered observer is hidden while a stroke is in progress and shown again
 * on release.
 */
package editor.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import java.util.ArrayList;

public final class BrushDrawView extends AppCompatImageView {
    public boolean drawingMode;
    public boolean eraser;
    /**
     * Set when a new blank bitmap is created; the next onDraw then replays all recorded strokes
     * instead of drawing the live path.
     */
    public boolean needsRedraw;
    public int color;
    public int alpha;
    public float strokeWidth;
    public float eraserSize;
    public float lastX;
    public float lastY;
    public Bitmap bitmap;
    public Canvas canvas;
    public Path path;
    public Paint paint;
    public Paint bitmapPaint;
    public Paint redrawPaint;
    /**
     * Holds BrushStroke items in drawing order; eraser strokes are stored with color TRANSPARENT,
     * which is how redrawPaths recognizes them.
     */
    public ArrayList pathList;
    public MaskFilter maskFilter;
    public BrushObserver brushObserver;

    public BrushDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Replaces paint with a new rounded stroke Paint built from the current color, width, mask
     * filter and alpha, so any earlier eraser settings are dropped.
     */
    public final void createPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setMaskFilter(this.maskFilter);
        this.paint.setAlpha(this.alpha);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    /**
     * The eraser changes the existing paint to CLEAR, so committed pixels under the stroke become
     * transparent in the bitmap. drawingMode is set directly because setBrushDrawingMode would
     * call createPaint and undo these settings. Passing false rebuilds a normal brush paint.
     */
    public final void applyEraserMode(boolean eraseMode) {
        this.eraser = eraseMode;
        if (eraseMode) {
            drawingMode = true;
            this.paint.setStrokeWidth(eraserSize);
            this.paint.setAlpha(255);
            this.paint.setColor(Color.TRANSPARENT);
            this.paint.setMaskFilter(null);
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            setBrushDrawingMode(true);
        }
    }

    /**
     * False only stops touch handling and leaves the view visible; true reinstates eraser or brush
     * paint according to the remembered eraser flag.
     */
    public final void updateDrawingMode(boolean allowDrawing) {
        if (!allowDrawing) {
            setBrushDrawingMode(false);
            return;
        }

        if (this.eraser) {
            applyEraserMode(true);
        } else {
            setBrushDrawingMode(true);
        }
    }

    public final void redrawPaths() {
        if (redrawPaint == null) {
            redrawPaint = new Paint();
            redrawPaint.setAntiAlias(true);
            redrawPaint.setDither(true);
            redrawPaint.setStyle(Paint.Style.STROKE);
            redrawPaint.setStrokeJoin(Paint.Join.ROUND);
            redrawPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        // Each stroke starts from a reset paint, so color, filter or CLEAR mode never carry over
        // to the next stroke. Eraser strokes use the current eraserSize rather than their stored
        // width, while colored strokes use their own color and width but the view's current alpha.
        for (int i = 0, n = pathList.size(); i < n; i++) {
            BrushStroke stroke = (BrushStroke) pathList.get(i);
            redrawPaint.reset();
            redrawPaint.setAntiAlias(true);
            redrawPaint.setDither(true);
            redrawPaint.setStyle(Paint.Style.STROKE);
            redrawPaint.setStrokeJoin(Paint.Join.ROUND);
            redrawPaint.setStrokeCap(Paint.Cap.ROUND);

            if (stroke.color == Color.TRANSPARENT) {
                redrawPaint.setStrokeWidth(eraserSize);
                redrawPaint.setAlpha(255);
                redrawPaint.setColor(Color.TRANSPARENT);
                redrawPaint.setMaskFilter(null);
                redrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                redrawPaint.setColor(stroke.color);
                redrawPaint.setStrokeWidth(stroke.width);
                redrawPaint.setAlpha(alpha);
                if (stroke.maskFilter != null) {
                    redrawPaint.setMaskFilter(stroke.maskFilter);
                }
            }

            canvas.drawPath(stroke.path, redrawPaint);
        }

        needsRedraw = false;
    }

    /**
     * Enabling shows the view and rebuilds paint, so setters that end here pick up their new field
     * values; disabling only clears the flag and leaves paint and visibility as they are.
     */
    public void setBrushDrawingMode(boolean allowDrawing) {
        this.drawingMode = allowDrawing;
        if (allowDrawing) {
            setVisibility(View.VISIBLE);
            createPaint();
        }
    }

    /**
     * Non-positive widths keep the previous width, and if none was ever set the width falls back
     * to 12, so a first call with 0 gives 12. The paint adjusted here is replaced when
     * setBrushDrawingMode builds a new one, which reads strokeWidth again.
     */
    public void setBrushStrokeWidth(float width) {
        if (width > 0) {
            this.strokeWidth = width;
        }
        if (this.strokeWidth == 0) {
            this.strokeWidth = 12f;
        }
        this.paint.setStrokeWidth(this.strokeWidth);
        redrawPaint = paint;
        setBrushDrawingMode(true);
    }

    public void setBrushEraserSize(float width) {
        this.eraserSize = width;
        setBrushDrawingMode(true);
    }

    /**
     * Clears the eraser flag, so later strokes are recorded with this color and
     * updateDrawingMode(true) restores a colored brush.
     */
    public void setBrushColor(int color) {
        this.paint.setColor(color);
        this.color = color;
        setBrushDrawingMode(true);
        this.eraser = false;
    }

    public void setEraser(boolean isEraserMode) {
        this.eraser = isEraserMode;
    }

    public void setBrushType(MaskFilter maskFilter) {
        this.maskFilter = maskFilter;
        this.paint.setMaskFilter(maskFilter);
        redrawPaint = paint;
        setBrushDrawingMode(true);
    }

    /**
     * Opacity from 0 to 255 reaches paint through createPaint; replayed colored strokes also use
     * this value.
     */
    public void setOpacity(@IntRange(from = 0, to = 255) int opacity) {
        this.alpha = opacity;
        setBrushDrawingMode(true);
    }

    public ArrayList<BrushStroke> getPathList() {
        return pathList;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBrushObserve(BrushObserver brushObserver) {
        this.brushObserver = brushObserver;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Exceptions thrown while drawing are reported to Crashlytics instead of propagating out
        // of the draw pass.
        try {
            canvas.drawColor(Color.TRANSPARENT);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            }

            // After a resize, the strokes are first replayed into the new bitmap and another frame
            // is requested to show them; otherwise only the live path is drawn over the bitmap.
            if (!needsRedraw) {
                canvas.drawPath(path, paint);
            } else {
                redrawPaths();
                invalidate();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Non-positive sizes are ignored; otherwise the bitmap and its pixels are replaced by a
        // blank one, and needsRedraw makes onDraw restore the strokes.
        if (w > 0 && h > 0) {
            needsRedraw = true;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach views underneath while drawing is off; otherwise
        // every action returns true, so the rest of the gesture arrives here.
        if (!drawingMode) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                // hide the tool panel while a stroke is being drawn
                if (brushObserver != null) {
                    // Assumes the observer is a BrushToolView whose sizeListener is
                    // EditScreenShotActivity; the casts throw otherwise.
                    BrushToolView brushToolView = (BrushToolView) brushObserver;
                    brushToolView.strokeStarted = true;
                    brushToolView.setVisibility(View.GONE);
                    ((EditScreenShotActivity) brushToolView.sizeListener).setSeekBarVisible(false);
                }

                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
            }
            case MotionEvent.ACTION_MOVE -> {
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 4 pixels on both axes are skipped. Each accepted point ends a
                // quadratic curve at the midpoint to the previous point, which serves as the
                // control point: from (10,10) to (20,14) the curve ends at (15,12).
                if (dx >= 4 || dy >= 4) {
                    float quadX = (x + lastX) / 2;
                    float quadY = (y + lastY) / 2;
                    path.quadTo(lastX, lastY, quadX, quadY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
            }
            case MotionEvent.ACTION_UP -> {
                ArrayList<BrushStroke> strokes = pathList;

                if (brushObserver != null) {
                    BrushToolView brushToolView = (BrushToolView) brushObserver;
                    brushToolView.setVisibility(View.VISIBLE);
                    ((EditScreenShotActivity) brushToolView.sizeListener).setSeekBarVisible(true);
                }

                // Ends the path at the last accepted point and commits it to the bitmap.
                path.lineTo(lastX, lastY);
                canvas.drawPath(path, paint);

                // BrushStroke copies the path, so the reset below leaves the recorded stroke
                // intact.
                strokes.add(new BrushStroke(
                        eraser ? Color.TRANSPARENT : color,
                        strokeWidth,
                        maskFilter,
                        path
                ));

                path.reset();
                invalidate();
            }
        }

        return true;
    }

}
