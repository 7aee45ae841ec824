/*
 * A thin holder that builds a SessionConfigurationCompat from the same arguments and hands equals
 * to it.
 */
package app.camera.dynamicrange;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

import java.util.ArrayList;

public final class SessionConfigurationHolder {
    public final SessionConfigurationCompat sessionConfig;

    public SessionConfigurationHolder(int sessionType, ArrayList outputs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        this.sessionConfig = new SessionConfigurationCompat(sessionType, outputs, executor, stateCallback);
    }

    public final boolean equals(Object other) {
        if (!(other instanceof SessionConfigurationHolder)) {
            return false;
        }
        SessionConfigurationHolder holder = (SessionConfigurationHolder) other;
        SessionConfigurationCompat compat = holder.sessionConfig;
        return this.sessionConfig.equals(compat);
    }

    public final int hashCode() {
        // Hashes the same SessionConfiguration that SessionConfigurationCompat.hashCode uses, so
        // it stays consistent with equals.
        return this.sessionConfig.sessionConfiguration.hashCode();
    }
}
