/*
 * Pairs a platform OutputConfiguration with a configId, the profile the base adapter records, and
 * both fields take part in equals and hashCode.
 */
package app.camera.dynamicrange;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Objects;

public final class OutputConfigurationWrapper {
    public final OutputConfiguration outputConfiguration;
    /**
     * It starts at 1, the profile that DynamicRangeProfileMap maps to SDR.
     */
    public long configId = 1;

    public OutputConfigurationWrapper(OutputConfiguration outputConfiguration) {
        this.outputConfiguration = outputConfiguration;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof OutputConfigurationWrapper)) {
            return false;
        }
        OutputConfigurationWrapper wrapper = (OutputConfigurationWrapper) other;
        return Objects.equals(this.outputConfiguration, wrapper.outputConfiguration) && this.configId == wrapper.configId;
    }

    public final int hashCode() {
        int result = this.outputConfiguration.hashCode();
        // The term ((r ^ 31) << 5) - (r ^ 31) is (r ^ 31) * 31 with int wraparound. For r = 0 and
        // configId 1: 961 ^ 1 = 960.
        return Long.hashCode(this.configId) ^ ((result ^ 31) << 5) - (result ^ 31);
    }
}
