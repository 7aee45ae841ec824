/*
 * Shows a countdown popup over other apps for the recorder service. setTime writes each tick's
 * text and replays a scale animation on it. During initView the start-now label gets a touch
 * listener that acts on this popup. The two text views are assigned by CountTimerView_ViewBinding,
 * so initView and setTime depend on that binding having run.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.annotation.SuppressLint;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import overlay.BasePopupView;
import floatingview.StartNowTouchListener;

public class CountTimerView extends BasePopupView {
    public final RecorderService service;

    @BindView(R.id.txtCountTimer)
    AppCompatTextView txtCountTimer;
    @BindView(R.id.txtStartNow)
    AppCompatTextView txtStartNow;
    public long elapsed;

    public final static int ZERO = 0;

    public CountTimerView(RecorderService context,
                          WindowManager windowManager,
                          RecorderService service) {
        super(context, windowManager, service);
        this.service = service;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_count_timer;
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initView() {
        // A touch listener is used instead of a click listener, which is why the
        // ClickableViewAccessibility lint warning is suppressed on this method.
        txtStartNow.setOnTouchListener(new StartNowTouchListener(this));
    }

    public void setTime(String msg) {
        txtCountTimer.setText(msg);
        // restart the scale animation on every tick
        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.scale_txt);
        animScale.reset();
        // Clearing the previous tick's animation before starting the new one keeps only one scale
        // animation attached to the text.
        txtCountTimer.clearAnimation();
        txtCountTimer.startAnimation(animScale);
    }
}
