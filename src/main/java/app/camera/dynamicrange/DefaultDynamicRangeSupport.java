/*
 * A fallback DynamicRangeSupport that reports only SDR: it has no platform profiles object, its
 * supported set holds only SDR, and SDR's constraint set is SDR itself. instance is a shared
 * singleton.
 */
package app.camera.dynamicrange;

import androidx.core.util.Preconditions;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.camera.core.DynamicRange;

import java.util.Collections;
import java.util.Set;

public final class DefaultDynamicRangeSupport implements DynamicRangeSupport {
    public static final DynamicRangeSupport instance;
    public static final Set defaultRanges;

    static {
        instance = new DefaultDynamicRangeSupport();
        defaultRanges = Collections.singleton(DynamicRange.SDR);
    }

    @Override
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        // No platform profiles object backs this class, so this is always null.
        return null;
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        return defaultRanges;
    }

    @Override
    public final Set getConstraintRanges(DynamicRange range) {
        boolean isStandard = DynamicRange.SDR.equals(range);
        // Any other range, for example HLG_10_BIT, makes checkArgument throw
        // IllegalArgumentException.
        Preconditions.checkArgument(isStandard, "DynamicRange is not supported: " + range);
        return defaultRanges;
    }
}
