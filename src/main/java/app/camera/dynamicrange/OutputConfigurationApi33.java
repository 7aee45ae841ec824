/*
 * The API 33 variant, in which impl holds the platform OutputConfiguration itself. The
 * dynamic-range profile, mirror mode and stream use case go straight to that object, while the
 * base class ignores the last two and only records the profile in a wrapper.
 */
package app.camera.dynamicrange;

import androidx.core.util.Preconditions;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfigurationApi33 extends OutputConfigurationCompat {
    @Override
    public final Object getConfiguration() {
        Object obj = this.impl;
        // If impl is an OutputConfigurationWrapper rather than a platform object, checkState
        // throws IllegalStateException.
        Preconditions.checkState(obj instanceof OutputConfiguration);
        return obj;
    }

    @Override
    public final void setDynamicRangeProfile2(long profile) {
        ((OutputConfiguration) getConfiguration()).setDynamicRangeProfile(profile);
    }

    @Override
    public final void setMirrorMode2(int mirrorMode) {
        ((OutputConfiguration) getConfiguration()).setMirrorMode(mirrorMode);
    }

    @Override
    public final void setStreamUseCase2(long useCase) {
        // -1 means no use case, and the configuration is left unchanged.
        if (useCase == -1) {
            return;
        }
        ((OutputConfiguration) getConfiguration()).setStreamUseCase(useCase);
    }

    public OutputConfigurationApi33(Object configurationObj) {
        super(configurationObj);
    }
}
