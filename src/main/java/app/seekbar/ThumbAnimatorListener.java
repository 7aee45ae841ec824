/*
 * Steps an IndicatorSeekBar's thumb toward a tick on each animation frame. It then refreshes
 * progress, notifies the change listener when notification is enabled, and redraws.
 */
package app.seekbar;

import android.animation.ValueAnimator;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar;

public final class ThumbAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final IndicatorSeekBar seekBar;
	public final float startValue;
	public final int index;

	public ThumbAnimatorListener(IndicatorSeekBar seekBar, float startValue, int index) {
		this.seekBar = seekBar;
		this.startValue = startValue;
		this.index = index;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		IndicatorSeekBar seekBar = this.seekBar;
		seekBar.previousThumbPosition = seekBar.thumbPosition;
		float tick = seekBar.tickPositions[this.index];
		// The animated value is a distance from the start. With start 300 and tick 200 the thumb
		// goes to 300 minus it; with start 100 it goes to 100 plus it.
		if (this.startValue - tick > 0.0F) {
			seekBar.thumbPosition = this.startValue - (Float)animator.getAnimatedValue();
		} else {
			seekBar.thumbPosition = this.startValue + (Float)animator.getAnimatedValue();
		}

		seekBar.applyThumbPosition(seekBar.thumbPosition);
		IndicatorSeekBar.refreshProgress(seekBar);
		ViewBindings listener = seekBar.changeListener;
		// onListenerNotified runs only after the listener has been notified.
		if (listener != null && seekBar.notifyEnabled) {
			listener.notifyChange();
			seekBar.onListenerNotified();
		}

		seekBar.invalidate();
	}
}
