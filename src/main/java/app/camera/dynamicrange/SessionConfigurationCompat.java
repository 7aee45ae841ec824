/*
 * Builds a platform SessionConfiguration from a list of OutputConfigurationHolder items. It then
 * wraps the outputs that the session reports back in new holders, choosing the adapter variant by
 * SDK level. outputConfigurations is a read-only list. equals and hashCode go by the platform
 * SessionConfiguration alone.
 */
package app.camera.dynamicrange;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SessionConfigurationCompat {
    public final List outputConfigurations;
    public final SessionConfiguration sessionConfiguration;

    public SessionConfigurationCompat(int sessionType, ArrayList outputs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        ArrayList<OutputConfiguration> nativeOutputs = new ArrayList(outputs.size());
        for (Object output : outputs) {
            // Each element must be an OutputConfigurationHolder. Only the platform object passes
            // on, so a configId kept in a pre-33 wrapper does not reach the session.
            nativeOutputs.add((OutputConfiguration) ((OutputConfigurationHolder) output).impl.getConfiguration());
        }
        this.sessionConfiguration = new SessionConfiguration(sessionType, nativeOutputs, executor, stateCallback);
        // The list is read back from the session rather than reusing outputs, so each holder wraps
        // exactly what the session holds.
        List<OutputConfiguration> list = this.sessionConfiguration.getOutputConfigurations();
        ArrayList arrayList = new ArrayList(list.size());
        for (OutputConfiguration outputConfiguration : list) {
            // A null entry stays null in the result, which keeps positions matched to the
            // session's list.
            OutputConfigurationHolder outputConfigurationHolder = null;
            if (outputConfiguration != null) {
                OutputConfigurationCompat outputConfigurationCompat;
                if (Build.VERSION.SDK_INT >= 33) {
                    outputConfigurationCompat = new OutputConfigurationApi33(outputConfiguration);
                } else {
                    // These new wrappers start with configId 1, whatever profile was recorded on
                    // the input holders.
                    outputConfigurationCompat = new OutputConfigurationCompat(new OutputConfigurationWrapper(outputConfiguration));
                }
                outputConfigurationHolder = new OutputConfigurationHolder(outputConfigurationCompat);
            }
            arrayList.add(outputConfigurationHolder);
        }
        this.outputConfigurations = Collections.unmodifiableList(arrayList);
    }

    /**
     * Two instances are equal when their platform SessionConfiguration objects are equal;
     * outputConfigurations is not compared.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof SessionConfigurationCompat)) {
            return false;
        }
        SessionConfigurationCompat compat = (SessionConfigurationCompat) other;
        SessionConfiguration config = compat.sessionConfiguration;
        return Objects.equals(this.sessionConfiguration, config);
    }

    public final int hashCode() {
        return this.sessionConfiguration.hashCode();
    }
}
