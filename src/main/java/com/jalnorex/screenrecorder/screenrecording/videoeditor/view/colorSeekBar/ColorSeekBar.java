/*
 * Draws an eight-stop gradient across the bar and keeps the last touch as a position from 0 to 1.
 * getColor blends the same stops at that position, so the picked colour matches what is drawn
 * under the finger.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal colour bar: a touch picks the colour under the finger, which getColor returns.
 */
public class ColorSeekBar extends View {
    /**
     * Evenly spaced stops: the gradient gets null positions and getColor divides the bar into
     * seven equal gaps.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Position of the pick along the bar, 0 (left) to 1 (right). */
    private float position;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** Colour at the picked position, blended between the two nearest stops. */
    public int getColor() {
        // Position 0.5 scales to 3.5, giving index 3 (green) and fraction 0.5 toward cyan, so
        // rgb(0, 255, 127).
        float scaled = position * (COLORS.length - 1);
        // Capped at 6 so position 1 gives index 6 with fraction 1, which is white, instead of
        // reading past the array.
        int index = Math.min((int) scaled, COLORS.length - 2);
        float fraction = scaled - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the current width, so it is rebuilt whenever the size changes.
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            // Every touch action moves the pick, and x beyond either end clamps to 0 or 1.
            position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            invalidate();
        }
        // Always true, so the bar keeps getting the gesture's later events.
        return true;
    }
}
