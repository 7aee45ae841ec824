/*
 * Answers whether a camera session configuration is supported, as a SeekBarEvent. Its status is 1
 * for supported, 2 for not supported and 0 when no checker answered. A checker built from a list
 * asks each element in order. One built from a CameraManager and a camera id asks that camera's
 * device setup directly. Lists can nest, since their elements are themselves checkers.
 */
package camera.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

import event.SeekBarEvent;

import java.util.ArrayList;

public final class SessionSupportChecker {

    public final int kind;
    public final Object payload;

    /**
     * The list must hold only SessionSupportChecker instances, or checkSupport fails with
     * ClassCastException.
     */
    public SessionSupportChecker(ArrayList arrayList) {
        this.kind = 0;
        this.payload = arrayList;
    }

    /**
     * getCameraDeviceSetup can throw CameraAccessException for the given id, and that exception
     * propagates out of the constructor.
     */
    public SessionSupportChecker(CameraManager cameraManager, String str) throws CameraAccessException {
        this.kind = 1;
        this.payload = cameraManager.getCameraDeviceSetup(str);
    }

    public SeekBarEvent checkSupport(SessionConfiguration sessionConfig) throws CameraAccessException {
        SeekBarEvent result;
        switch (this.kind) {
            case 0:
                // First checker with a definite answer wins
                for (Object checker : (ArrayList) this.payload) {
                    result = ((SessionSupportChecker) checker).checkSupport(sessionConfig);
                    if (result.status != 0) {
                        return result;
                    }
                }
                // Reached for an empty list, or when every element returned status 0.
                return new SeekBarEvent(0);
            default:
                int i;
                if (((CameraDevice.CameraDeviceSetup) this.payload).isSessionConfigurationSupported(sessionConfig)) {
                    i = 1;
                } else {
                    i = 2;
                }
                String timestamp = System.getProperty("ro.build.date.utc");
                if (timestamp != null) {
                    try {
                        Long.parseLong(timestamp);
                    } catch (NumberFormatException ex) {
                        // the value is only parsed, a bad one is ignored
                    }
                }
                return new SeekBarEvent(i);
        }
    }
}
