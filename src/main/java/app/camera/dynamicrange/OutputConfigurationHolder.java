/*
 * Picks the adapter variant by SDK level (OutputConfigurationApi33 from 33 on, a wrapped base
 * adapter below) and holds it. equals and hashCode both come down to the adapter's inner impl
 * object.
 */
package app.camera.dynamicrange;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationHolder {
    public final OutputConfigurationCompat impl;

    /**
     * i is passed unchanged as the first argument of OutputConfiguration(int, Surface).
     */
    public OutputConfigurationHolder(int i, Surface surface) {
        if (Build.VERSION.SDK_INT >= 33) {
            this.impl = new OutputConfigurationApi33(new OutputConfiguration(i, surface));
        } else {
            this.impl = new OutputConfigurationCompat(new OutputConfigurationWrapper(new OutputConfiguration(i, surface)));
        }
    }

    public OutputConfigurationHolder(OutputConfigurationCompat impl) {
        this.impl = impl;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof OutputConfigurationHolder)) {
            return false;
        }
        OutputConfigurationHolder holder = (OutputConfigurationHolder) other;
        OutputConfigurationCompat compat = holder.impl;
        return this.impl.equals(compat);
    }

    public final int hashCode() {
        // This hashes impl.impl directly, which is the same object equals compares through
        // OutputConfigurationCompat.equals.
        return this.impl.impl.hashCode();
    }
}
