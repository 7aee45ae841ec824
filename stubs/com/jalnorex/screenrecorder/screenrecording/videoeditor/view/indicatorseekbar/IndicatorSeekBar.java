/*
 * Stand-in for the indicator seek bar widget (warkiz IndicatorSeekBar, carried in the app's own
 * package; no registry serves it). A plain seek bar: float max and progress, and one listener told
 * of touches and of every progress change.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.seekbar.SeekBarListener;
import events.SeekBarEvent;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private SeekBarListener seekListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekListener != null) {
                    seekListener.onProgressEvent(new SeekBarEvent(IndicatorSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) seekListener.onTrackingStart(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) seekListener.onTrackingStop(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(SeekBarListener listener) {
        seekListener = listener;
    }

    public void setMax(float max) {
        setMax(Math.round(max));
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
