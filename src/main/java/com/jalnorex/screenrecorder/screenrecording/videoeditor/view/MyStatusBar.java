/*
 * A view that sizes itself to the status bar: it asks to lay out behind it, records the top system
 * inset when window insets are applied, then measures to full width and that height.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class MyStatusBar extends View {
    /**
     * Stays zero until insets arrive, so a measure before then gives zero height.
     */
    public int statusBarHeight;

    public MyStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // Uses the actual top inset reported for the window.
        statusBarHeight = windowInsets.getSystemWindowInsetTop();
        return windowInsets.consumeSystemWindowInsets();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored.
        int height = statusBarHeight;
        setMeasuredDimension(width, height);
    }
}
