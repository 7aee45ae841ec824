/*
 * Draws a trim range's start time at the left edge of a strip and its end time at the right edge.
 * setStartTime and setEndTime store milliseconds, format them as mm:ss or hh:mm:ss, measure the
 * text, recompute the shared baseline textY, measure the duration text, and redraw. onSizeChanged
 * sets the text size to half the height. Once both texts exist, it reruns both setters so the
 * measurements and baseline follow the new size.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

public class TimeBarView extends View {
    public int startTime;
    public int endTime;
    public String startText = "";
    public String endText = "";
    /**
     * Shared baseline for both texts, recomputed by whichever setter ran last.
     */
    public float textY = 0;
    public final TextPaint textPaint;
    public final Rect startTextBounds;
    public final Rect endTextBounds;
    /**
     * Filled by measureDurationText with the bounds of the end-minus-start text; onDraw does not
     * draw it.
     */
    public final Rect durationBounds;

    public TimeBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        startTextBounds = new Rect();
        endTextBounds = new Rect();
        durationBounds = new Rect();
        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);

    }


    public void setEndTime(int endTime) {
        this.endTime = endTime;
        // Same arithmetic as formatTime: 3,725,000 ms gives hour 1, min 2 and sec 5, so
        // "01:02:05", while 65,000 ms gives "01:05". Hours wrap at 24.
        long sec = (endTime / 1000) % 60;
        long min = (endTime / (60 * 1000)) % 60;
        long hour = (endTime / (60 * 60 * 1000)) % 24;
        if (hour > 0) {
            endText = String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);
        } else {
            endText = String.format(Locale.US, "%02d:%02d", min, sec);
        }
        textPaint.getTextBounds(endText, 0, endText.length(), endTextBounds);

        // Centres the text vertically. With height 40 and bounds height 20, textY = 20 + (40 - 20)
        // / 2 = 30. Before layout, getHeight() is 0, so textY is half the text height.
        textY = ((float) (endTextBounds.height())) + (getHeight() - endTextBounds.height()) / 2f;
        measureDurationText();
        invalidate();
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
        startText = formatTime(startTime);
        textPaint.getTextBounds(startText, 0, startText.length(), startTextBounds);
        textY = ((float) (startTextBounds.height())) + (getHeight() - startTextBounds.height()) / 2f;
        measureDurationText();
        invalidate();
    }

    public final void measureDurationText() {
        // startTime defaults to 0, so before setStartTime runs the duration equals the end time.
        int duration = endTime - startTime;
        String durationText = formatTime(duration);
        textPaint.getTextBounds(durationText, 0, durationText.length(), durationBounds);
    }

    /**
     * Locale.US keeps ASCII digits whatever the device locale.
     */
    public static String formatTime(int timeMs) {
        long sec = (timeMs / 1000) % 60;
        long min = (timeMs / (60 * 1000)) % 60;
        long hour = (timeMs / (60 * 60 * 1000)) % 24;

        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);
        } else {
            return String.format(Locale.US, "%02d:%02d", min, sec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text size follows the view height, so an 80 px tall bar gets 40 px text.
        textPaint.setTextSize(h * 0.5f);
        // Each text stays empty until its setter has run once, so an earlier resize only sets the
        // size. After that, rerunning the setters re-measures with the new size and height.
        if (!startText.isEmpty() && !endText.isEmpty()) {
            setStartTime(startTime);
            setEndTime(endTime);
            measureDurationText();
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (endTextBounds == null)
            return;
        canvas.drawText(startText, 0, textY, textPaint);

        // Right-aligns the end text with a 2 px inset from the right edge.
        canvas.drawText(endText, getWidth() - endTextBounds.width() - 2, textY, textPaint);

    }


}
