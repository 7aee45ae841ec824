/*
 * Holds the recorder service's shake-detection state. This covers the last x, y and z readings,
 * the sensor manager, a vibration helper, a shaking flag, and one sensor listener created around
 * this detector.
 */
package app.recorder2;

import android.hardware.SensorManager;

import app.util5.VibrationHelper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

public final class ShakeDetector {
    public final ShakeSensorListener sensorListener;
    public float lastX;
    public float lastY;
    public float lastZ;
    public final RecorderService service;
    public SensorManager sensorManager;
    public VibrationHelper listener;
    public boolean shaking;

    public ShakeDetector(RecorderService recorderService) {
        this.service = recorderService;
        this.sensorListener = new ShakeSensorListener(this);
    }
}
