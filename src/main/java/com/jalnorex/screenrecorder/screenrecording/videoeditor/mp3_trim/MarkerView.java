/*
 * A focusable image view that takes focus when a touch goes down, counts key presses in pressCount
 * until the key is released, and consumes every touch event itself.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.mp3_trim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerView extends AppCompatImageView {
    /**
     * Goes up by one on each onKeyDown, including key repeats while a key is held, and goes back
     * to 0 on onKeyUp.
     */
    public int pressCount;

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Focus is needed for the view to receive the key events counted in pressCount.
        setFocusable(true);
        this.pressCount = 0;
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
    }

    @Override // android.view.View
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        Math.sqrt(++this.pressCount / 2 + 1);
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.view.View
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        this.pressCount = 0;
        return super.onKeyUp(i, keyEvent);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so focus is requested once per gesture; returning true for
        // every event consumes the whole gesture without calling the base touch handling.
        if (motionEvent.getAction() == 0) {
            requestFocus();
        }
        return true;
    }

    public void setListener(MarkerListener markerListener) {
    }

    public interface MarkerListener {
    }
}
