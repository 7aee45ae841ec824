/*
 * Callback contract for an IndicatorSeekBar: tracking start, tracking stop, and each progress
 * event.
 */
package app.seekbar;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar;
import events.SeekBarEvent;

public interface SeekBarListener {
    void onTrackingStart(IndicatorSeekBar seekBar);

    void onTrackingStop(IndicatorSeekBar seekBar);

    void onProgressEvent(SeekBarEvent seekBarEvent);
}
