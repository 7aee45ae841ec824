/*
 * A Function0 whose invoke() branches on the index fixed at construction. Indexes 0 to 5 log one
 * fixed analytics event each and return Unit, and 6 to 11 each return a new empty ArrayList. Index
 * 12 and above return components: the ScreenCaptureSession instance, a PermissionRequestHelper, a
 * TimeFormatter, a GotoPermissionDialog, Unit at 17, a main-thread Handler, or a DelayedCallback.
 * Most branches build a new object on every call, so no state is shared between invocations.
 */
package app.purchase2;

import android.os.Handler;
import android.os.Looper;

import app.recording.ScreenCaptureSession;
import launcher.DelayedCallback;
import app.permission.GotoPermissionDialog;
import app.helper.PermissionRequestHelper;
import app.util5.TimeFormatter;
import app.analytics.Analytics;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;

import java.util.ArrayList;

public final class ComponentFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch taken by invoke(); it never changes after construction.
     */
    public final int index;

    public ComponentFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Even indexes 0, 2 and 4 log the Opt2 click events; odd indexes 1, 3 and 5 log
                // the Toggle click events.
                Analytics.logEvent("PwOb17_Opt2_Clicked");
                return unit;
            case 1:
                Analytics.logEvent("PwOb17_Toggle_Clicked");
                return unit;
            case 2:
                Analytics.logEvent("PwOb20_Opt2_Clicked");
                return unit;
            case 3:
                Analytics.logEvent("PwOb20_Toggle_Clicked");
                return unit;
            case 4:
                Analytics.logEvent("PW29_Opt2_Clicked");
                return unit;
            case 5:
                Analytics.logEvent("PW29_Toggle_Clicked");
                return unit;
            case 6:
                // Each call returns a distinct new list, so callers can mutate it without
                // affecting other callers.
                return new ArrayList();
            case 7:
                return new ArrayList();
            case 8:
                return new ArrayList();
            case 9:
                return new ArrayList();
            case 10:
                return new ArrayList();
            case 11:
                return new ArrayList();
            case 12:
                int i = RequestPermissionActivity.DEFAULT_STATE;
                // Returns whatever the companion's getInstance() provides, not a newly built
                // session.
                return ScreenCaptureSession.Companion.getInstance();
            case 13:
                int i2 = RequestPermissionActivity.DEFAULT_STATE;
                return new PermissionRequestHelper();
            case 14:
                return new TimeFormatter();
            case 15:
                return new TimeFormatter();
            case 16:
                int i3 = AudioSourceSelectActivity.REQUEST_CODE;
                return new GotoPermissionDialog(0);
            case 17:
                int i4 = AudioSourceSelectActivity.REQUEST_CODE;
                return unit;
            case 18:
                int i5 = SaveActivity.DEFAULT_FLAG;
                // The Handler is bound to the main looper, so work posted to it runs on the UI
                // thread.
                return new Handler(Looper.getMainLooper());
            case 19:
                int i6 = SaveActivity.DEFAULT_FLAG;
                return new DelayedCallback();
            case 20:
                int i7 = SaveActivity.DEFAULT_FLAG;
                return new DelayedCallback();
            // Index 21 and any other unlisted value, negatives included, return a new
            // DelayedCallback, just as 19 and 20 do.
            default:
                int i8 = SaveActivity.DEFAULT_FLAG;
                return new DelayedCallback();
        }
    }

    /**
     * Ignores the activity and fixes index 16, so invoke() returns new GotoPermissionDialog(0).
     */
    public ComponentFactory(AudioSourceSelectActivity activity) {
        this.index = 16;
    }
}
