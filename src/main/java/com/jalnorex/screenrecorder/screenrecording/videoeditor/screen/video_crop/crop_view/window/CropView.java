/*
 * Keeps a crop window over the video's area and lets touches reshape it. The window's four edges
 * live in the shared CropEdge constants rather than in this view, so every CropView reads and
 * writes one rectangle. Drawing and touches wait for setBitmapRect, which supplies the area and
 * places the first window. A touch down picks either an edge or the inside; each move then goes to
 * moveEdge or moveWindow, clamped to the area, and invalidate redraws the dimming, grid and border
 * from the edges.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import crop.CropEdge;

/**
 * The crop window drawn over the video: the area outside it is dimmed, and dragging inside moves
 * it, dragging near an edge moves that edge. With a fixed aspect ratio the window keeps
 * aspectRatioX:aspectRatioY. Guidelines: 0 never, 1 while touched, 2 always.
 */
public class CropView extends View {
    /**
     * In raw view pixels, not scaled by density; moveEdge keeps the dragged edge at least this far
     * from the opposite one.
     */
    private static final float MIN_SIZE = 40f;

    public int guidelines = 1;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /**
     * Width over height, recomputed from both ratio fields by setAspectRatioX and setAspectRatioY;
     * writing those public fields directly does not update it.
     */
    public float targetAspectRatio = 1f;
    /**
     * Set by the first setBitmapRect; until then onDraw draws nothing, touches are refused and the
     * aspect setters only store their values.
     */
    public boolean initializedCropWindow;
    public int rotate;

    private final Rect bitmapRect = new Rect();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    /**
     * Grab band on each side of an edge, 24dp turned into pixels.
     */
    private final float touchSlop;
    private CropEdge dragged;
    /**
     * True when the down landed inside the window but away from every edge, so moves shift the
     * whole window.
     */
    private boolean moving;
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24f * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
        dimPaint.setColor(0xB0000000);
    }

    public boolean isInitialized() {
        return initializedCropWindow;
    }

    /** The crop window in view pixels. */
    public RectF getCropRect() {
        // A new RectF on each call, so a caller may change it without moving the window.
        return new RectF(CropEdge.LEFT.coordinate, CropEdge.TOP.coordinate, CropEdge.RIGHT.coordinate,
                CropEdge.BOTTOM.coordinate);
    }

    /**
     * Clamps each side into the area separately, without enforcing MIN_SIZE or the ratio and
     * without invalidate: right 2000 over an area ending at 1000 becomes 1000.
     */
    public void updateCropRect(RectF rect) {
        CropEdge.LEFT.coordinate = Math.max(rect.left, bitmapRect.left);
        CropEdge.TOP.coordinate = Math.max(rect.top, bitmapRect.top);
        CropEdge.RIGHT.coordinate = Math.min(rect.right, bitmapRect.right);
        CropEdge.BOTTOM.coordinate = Math.min(rect.bottom, bitmapRect.bottom);
    }

    /** The video's area in this view; the first call places the crop window in it. */
    public void setBitmapRect(Rect rect) {
        bitmapRect.set(rect);
        // Later calls only replace the area; the existing window stays where it is.
        if (!initializedCropWindow) {
            initCropWindow();
            initializedCropWindow = true;
        }
    }

    public void applyRotation(int degrees) {
        rotate = degrees;
        initCropWindow();
    }

    public void setAspectRatioX(int x) {
        aspectRatioX = x;
        // Float division, e.g. 16 over 9 gives about 1.78; each setter uses both fields, so the
        // order of the two calls does not change the result.
        targetAspectRatio = (float) aspectRatioX / aspectRatioY;
        resetWindow();
    }

    public void setAspectRatioY(int y) {
        aspectRatioY = y;
        targetAspectRatio = (float) aspectRatioX / aspectRatioY;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixAspectRatio = fixed;
        resetWindow();
    }

    private void resetWindow() {
        if (initializedCropWindow) {
            initCropWindow();
            invalidate();
        }
    }

    /**
     * A fixed ratio gets the largest window of that ratio, centred: 1:1 in a 1000x562 area is
     * 562x562 from x 219. A free window covers the area less 10% on each side.
     */
    private void initCropWindow() {
        float width = bitmapRect.width();
        float height = bitmapRect.height();
        if (fixAspectRatio) {
            float w = width;
            // Width first, then height if it overflows: 16:9 in 1000x500 gives h 562.5, over 500,
            // so h becomes 500 and w about 888.9, centred with about 55.6 px each side.
            float h = w / targetAspectRatio;
            if (h > height) {
                h = height;
                w = h * targetAspectRatio;
            }
            CropEdge.LEFT.coordinate = bitmapRect.left + (width - w) / 2f;
            CropEdge.TOP.coordinate = bitmapRect.top + (height - h) / 2f;
            CropEdge.RIGHT.coordinate = CropEdge.LEFT.coordinate + w;
            CropEdge.BOTTOM.coordinate = CropEdge.TOP.coordinate + h;
        } else {
            CropEdge.LEFT.coordinate = bitmapRect.left + width * 0.1f;
            CropEdge.TOP.coordinate = bitmapRect.top + height * 0.1f;
            CropEdge.RIGHT.coordinate = bitmapRect.right - width * 0.1f;
            CropEdge.BOTTOM.coordinate = bitmapRect.bottom - height * 0.1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initializedCropWindow) {
            return;
        }
        float l = CropEdge.LEFT.coordinate;
        float t = CropEdge.TOP.coordinate;
        float r = CropEdge.RIGHT.coordinate;
        float b = CropEdge.BOTTOM.coordinate;
        // Full-width bands above and below the window, then side pieces only between t and b, so
        // no pixel is dimmed twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, t, dimPaint);
        canvas.drawRect(bitmapRect.left, b, bitmapRect.right, bitmapRect.bottom, dimPaint);
        canvas.drawRect(bitmapRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, bitmapRect.right, b, dimPaint);
        // Thirds grid: a 300x150 window gets lines at l+100, l+200 and at t+50, t+100.
        if (guidelines == 2 || (guidelines == 1 && (moving || dragged != null))) {
            float w3 = (r - l) / 3f;
            float h3 = (b - t) / 3f;
            canvas.drawLine(l + w3, t, l + w3, b, guidelinePaint);
            canvas.drawLine(l + 2 * w3, t, l + 2 * w3, b, guidelinePaint);
            canvas.drawLine(l, t + h3, r, t + h3, guidelinePaint);
            canvas.drawLine(l, t + 2 * h3, r, t + 2 * h3, guidelinePaint);
        }
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !initializedCropWindow) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Edges win: a down within touchSlop of an edge drags it even when it is inside
                // the window.
                dragged = edgeAt(x, y);
                moving = dragged == null && getCropRect().contains(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // A down outside the window and away from every edge returns false, so the view
                // gets no more events of that gesture.
                return dragged != null || moving;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    moveEdge(dragged, x, y);
                } else if (moving) {
                    moveWindow(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                moving = false;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private CropEdge edgeAt(float x, float y) {
        // Left and right count only within the window's height widened by touchSlop, top and
        // bottom only within its widened width, so touches far out along an edge's line are
        // ignored.
        boolean inY = y > CropEdge.TOP.coordinate - touchSlop && y < CropEdge.BOTTOM.coordinate + touchSlop;
        boolean inX = x > CropEdge.LEFT.coordinate - touchSlop && x < CropEdge.RIGHT.coordinate + touchSlop;
        // The order sets priority: near a corner a side edge wins over top or bottom, and in a
        // window narrower than twice touchSlop left wins; at density 3 (slop 72) a touch at the
        // centre of a 100px-wide window grabs LEFT.
        if (inY && Math.abs(x - CropEdge.LEFT.coordinate) < touchSlop) return CropEdge.LEFT;
        if (inY && Math.abs(x - CropEdge.RIGHT.coordinate) < touchSlop) return CropEdge.RIGHT;
        if (inX && Math.abs(y - CropEdge.TOP.coordinate) < touchSlop) return CropEdge.TOP;
        if (inX && Math.abs(y - CropEdge.BOTTOM.coordinate) < touchSlop) return CropEdge.BOTTOM;
        return null;
    }

    private void moveWindow(float dx, float dy) {
        // Clamps the step so the whole window stays in the area without changing size: with LEFT
        // at 50 and the area's left at 0, dx -80 becomes -50.
        dx = Math.max(bitmapRect.left - CropEdge.LEFT.coordinate, Math.min(dx, bitmapRect.right - CropEdge.RIGHT.coordinate));
        dy = Math.max(bitmapRect.top - CropEdge.TOP.coordinate, Math.min(dy, bitmapRect.bottom - CropEdge.BOTTOM.coordinate));
        for (CropEdge edge : CropEdge.values()) {
            edge.coordinate += (edge == CropEdge.LEFT || edge == CropEdge.RIGHT) ? dx : dy;
        }
    }

    /** Moves one edge, keeping the window at least MIN_SIZE and, when fixed, at its ratio. */
    private void moveEdge(CropEdge edge, float x, float y) {
        // Snapshot before the change; the ratio step below anchors on its opposite edge and
        // centre.
        RectF old = getCropRect();
        switch (edge) {
            case LEFT:
                // The finger position, held between the area and MIN_SIZE short of the opposite
                // edge: with right at 300, x 290 puts left at 260.
                CropEdge.LEFT.coordinate = Math.max(bitmapRect.left, Math.min(x, old.right - MIN_SIZE));
                break;
            case RIGHT:
                CropEdge.RIGHT.coordinate = Math.min(bitmapRect.right, Math.max(x, old.left + MIN_SIZE));
                break;
            case TOP:
                CropEdge.TOP.coordinate = Math.max(bitmapRect.top, Math.min(y, old.bottom - MIN_SIZE));
                break;
            default:
                CropEdge.BOTTOM.coordinate = Math.min(bitmapRect.bottom, Math.max(y, old.top + MIN_SIZE));
                break;
        }
        if (!fixAspectRatio) {
            return;
        }
        // The dragged axis sets the size, the other follows at the ratio and is capped by the
        // area: 16:9 dragged to width 900 in a 1000x400 area gives h 506.25, capped to 400, and w
        // back to about 711.
        boolean horizontal = edge == CropEdge.LEFT || edge == CropEdge.RIGHT;
        float w = CropEdge.getWidth();
        float h = CropEdge.getHeight();
        if (horizontal) {
            h = w / targetAspectRatio;
            if (h > bitmapRect.height()) {
                h = bitmapRect.height();
                w = h * targetAspectRatio;
            }
        } else {
            w = h * targetAspectRatio;
            if (w > bitmapRect.width()) {
                w = bitmapRect.width();
                h = w / targetAspectRatio;
            }
        }
        float cx = old.centerX();
        float cy = old.centerY();
        // The edge opposite the dragged one stays put, and the other axis grows or shrinks about
        // the old centre.
        float left = edge == CropEdge.LEFT ? old.right - w : edge == CropEdge.RIGHT ? old.left : cx - w / 2f;
        float top = edge == CropEdge.TOP ? old.bottom - h : edge == CropEdge.BOTTOM ? old.top : cy - h / 2f;
        // Shifts the window back inside the area when that placement overflows, which can move the
        // anchored edge.
        left = Math.max(bitmapRect.left, Math.min(left, bitmapRect.right - w));
        top = Math.max(bitmapRect.top, Math.min(top, bitmapRect.bottom - h));
        CropEdge.LEFT.coordinate = left;
        CropEdge.TOP.coordinate = top;
        CropEdge.RIGHT.coordinate = left + w;
        CropEdge.BOTTOM.coordinate = top + h;
    }
}
