/*
 * Tracks the display rotation of the screenshot activity while it has a virtual display, storing
 * the latest value in rotation. The sensor angle passed in is ignored; only the window manager's
 * current rotation is compared.
 */
package app.capture;

import android.view.OrientationEventListener;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity;

public final class ScreenOrientationListener extends OrientationEventListener {
    public final ScreenShotActivity screenActivity;
    /**
     * -1 matches no real rotation, so the first reading taken while capturing is always stored.
     */
    public int rotation = -1;

    public ScreenOrientationListener(ScreenShotActivity screenShotActivity, ScreenShotActivity screenShotActivity2) {
        super(screenShotActivity2, 3);
        this.screenActivity = screenShotActivity;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        ScreenShotActivity screenShotActivity = this.screenActivity;
        int rotation = screenShotActivity.getWindowManager().getDefaultDisplay().getRotation();
        if (screenShotActivity.virtualDisplay == null || this.rotation == rotation) {
            return;
        }
        this.rotation = rotation;
    }
}
