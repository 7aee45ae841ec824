/*
 * The base output-configuration adapter, in which impl is an OutputConfigurationWrapper that holds
 * the platform OutputConfiguration. Mirror mode and stream use case calls do nothing here, and the
 * dynamic-range profile is only recorded in the wrapper's configId. equals and hashCode go by
 * impl.
 */
package app.camera.dynamicrange;

import androidx.core.util.Preconditions;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

public class OutputConfigurationCompat {
    public final Object impl;

    public OutputConfigurationCompat(Object configurationObj) {
        this.impl = configurationObj;
    }

    public void setStreamUseCase2(long useCase) {
    }

    public void setMirrorMode2(int mirrorMode) {
    }

    /**
     * Unwraps the platform object; this requires impl to be a wrapper, or checkState throws
     * IllegalStateException.
     */
    public Object getConfiguration() {
        Object obj = this.impl;
        Preconditions.checkState(obj instanceof OutputConfigurationWrapper);
        return ((OutputConfigurationWrapper) obj).outputConfiguration;
    }

    public final Surface getSurface2() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    /**
     * impl must be an OutputConfigurationWrapper, since it is cast without a check.
     */
    public void setDynamicRangeProfile2(long profile) {
        ((OutputConfigurationWrapper) this.impl).configId = profile;
    }

    /**
     * Compares only impl, so two adapters around equal wrappers match even when their classes
     * differ.
     */
    public final boolean equals(Object configuration) {
        if (!(configuration instanceof OutputConfigurationCompat)) {
            return false;
        }
        OutputConfigurationCompat compat = (OutputConfigurationCompat) configuration;
        Object obj = compat.impl;
        return Objects.equals(this.impl, obj);
    }

    public final int hashCode() {
        return this.impl.hashCode();
    }
}
