/*
 * Plays one 140 ms vibration at the default strength, looking up the vibrator again on every call.
 */
package app.util5;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibrationHelper {
    public Context context;
    public Vibrator vibrator;
    public final void vibrate() {
        Context context = this.context;
        // From API 31 the vibrator comes from VibratorManager; older versions use the "vibrator"
        // service.
        if (Build.VERSION.SDK_INT >= 31) {
            VibratorManager vibratorManager = ((VibratorManager) context.getSystemService("vibrator_manager"));
            this.vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        } else {
            this.vibrator = (Vibrator) context.getSystemService("vibrator");
        }
        if (vibrator != null) {
            // -1 is the default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(140L, -1));
        }
    }

    /**
     * With this constructor, context stays null and must be assigned before vibrate is called.
     */
    public VibrationHelper() {
    }

    public VibrationHelper(Context context) {
        this.context = context;
    }
}
