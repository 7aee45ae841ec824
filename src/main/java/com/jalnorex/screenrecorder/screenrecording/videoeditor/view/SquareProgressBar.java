package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The trim screen's square progress view; the code only finds it by id in the progress panel. */
public class SquareProgressBar extends View {
    public SquareProgressBar(Context context) {
        super(context);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
