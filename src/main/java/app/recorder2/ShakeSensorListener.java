package app.recorder2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import events.StopRecordingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Accelerometer listener of a ShakeDetector. A reading that differs from the last one by more than
 * SHAKE_THRESHOLD (summed over the three axes, in m/s²) is a shake: the phone vibrates once and the
 * recording is stopped, as the notification's stop button does. The shaking flag keeps later
 * readings of the same recording from stopping it again.
 */
public final class ShakeSensorListener implements SensorEventListener {
    public static final float SHAKE_THRESHOLD = 30f;
    public final ShakeDetector detector;

    public ShakeSensorListener(ShakeDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        ShakeDetector detector = this.detector;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The first reading after a start only sets the reference values.
        boolean first = detector.lastX == 0f && detector.lastY == 0f && detector.lastZ == 0f;
        float delta = Math.abs(x - detector.lastX) + Math.abs(y - detector.lastY) + Math.abs(z - detector.lastZ);
        detector.lastX = x;
        detector.lastY = y;
        detector.lastZ = z;
        if (first || detector.shaking || delta < SHAKE_THRESHOLD) {
            return;
        }
        detector.shaking = true;
        if (detector.listener != null) {
            detector.listener.vibrate();
        }
        EventBus.getDefault().post(new StopRecordingEvent());
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
