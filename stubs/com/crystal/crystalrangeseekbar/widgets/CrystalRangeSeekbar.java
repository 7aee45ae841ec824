/*
 * Stand-in for the CrystalRangeSeekbar widget (com.crystal:crystalrangeseekbar, not served). Only
 * the members the app calls, under the names it calls them by: a track from g0 to h0 with two
 * thumbs at j0 and k0 (b() applies new values), l0 the step (0: none), o0 the smallest distance
 * between the thumbs in percent of the track; i0 and m0 are kept as set. M0/N0 draw the left thumb
 * (normal/pressed), O0/P0 the right one. Values go to the listeners as Long.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.RangeChangedListener;
import seekbar.RangeSelectedListener;

/**
 * Draws a grey track with an orange span between two thumbs, moves whichever thumb is nearer the
 * touch while keeping them at least o0 percent of the track apart, and reports the values rounded
 * to whole numbers, to the change listener while dragging and to the final listener when the touch
 * ends. The bar colors here are fixed, and none of the widget's own layout attributes is read,
 * whereas the library's widget takes its colors and range from those attributes.
 */
public class CrystalRangeSeekbar extends View {
    public float g0;
    public float h0 = 100f;
    public float i0;
    public float j0;
    public float k0 = 100f;
    public float l0;
    public float m0;
    public float o0;
    public Bitmap M0;
    public Bitmap N0;
    public Bitmap O0;
    public Bitmap P0;

    private RangeChangedListener changeListener;
    private RangeSelectedListener finalListener;
    private float selectedMin;
    private float selectedMax = 100f;
    private int dragged = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeSeekbarChangeListener(RangeChangedListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(RangeSelectedListener listener) {
        finalListener = listener;
    }

    /** Applies g0, h0, j0 and k0: the thumbs move to the start and end values, kept inside the track. */
    public void b() {
        selectedMin = clamp(j0);
        selectedMax = clamp(Math.max(k0, selectedMin));
        invalidate();
        report(false);
    }

    public static Bitmap d(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private float clamp(float v) {
        return Math.max(g0, Math.min(h0, v));
    }

    private float thumbRadius() {
        Bitmap b = M0 != null ? M0 : O0;
        return b != null ? b.getWidth() / 2f : getHeight() / 2f;
    }

    private float toX(float value) {
        float r = thumbRadius();
        float span = h0 - g0;
        return r + (span <= 0 ? 0 : (value - g0) / span) * (getWidth() - 2 * r);
    }

    private float toValue(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        float v = g0 + (width <= 0 ? 0 : (x - r) / width) * (h0 - g0);
        if (l0 > 0) v = g0 + Math.round((v - g0) / l0) * l0;
        return clamp(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(2f, getHeight() / 8f));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(g0), cy, toX(h0), cy, paint);
        paint.setColor(Color.rgb(0xFF, 0x57, 0x22));
        canvas.drawLine(toX(selectedMin), cy, toX(selectedMax), cy, paint);
        drawThumb(canvas, dragged == 0 && N0 != null ? N0 : M0, toX(selectedMin), cy);
        drawThumb(canvas, dragged == 1 && P0 != null ? P0 : O0, toX(selectedMax), cy);
    }

    private void drawThumb(Canvas canvas, Bitmap bitmap, float cx, float cy) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f, null);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, thumbRadius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged >= 0) {
                    move(value);
                    dragged = -1;
                    invalidate();
                    report(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float value) {
        float gap = (h0 - g0) * o0 / 100f;
        if (dragged == 0) {
            selectedMin = Math.max(g0, Math.min(value, selectedMax - gap));
        } else {
            selectedMax = Math.min(h0, Math.max(value, selectedMin + gap));
        }
        invalidate();
        report(false);
    }

    private void report(boolean done) {
        Long min = (long) Math.round(selectedMin);
        Long max = (long) Math.round(selectedMax);
        if (done) {
            if (finalListener != null) finalListener.onRangeSelected(min, max);
        } else if (changeListener != null) {
            changeListener.onRangeChanged(min, max);
        }
    }
}
