package app.camera.dynamicrange;

import Yb.b_2;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.camera.core.DynamicRange;

import com.google.android.gms.common.api.internal.N_2;

import java.util.Collections;
import java.util.Set;

/**
 * Fallback that has no profiles object and reports SDR as the only range.
 */
public final class DefaultDynamicRangeSupport implements DynamicRangeSupport {
    public static final N_2 instance;
    public static final Set defaultRanges;

    static {
        N_2 wrapper = new N_2(new DefaultDynamicRangeSupport(), 18);
        instance = wrapper;
        defaultRanges = Collections.singleton(DynamicRange.SDR);
    }

    @Override
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        return null;
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        return defaultRanges;
    }

    @Override
    public final Set getConstraintRanges(DynamicRange range) {
        // Any range other than SDR fails this check. SDR's only constraint is SDR itself.
        boolean isStandard = DynamicRange.SDR.equals(range);
        b_2.f("DynamicRange is not supported: " + range, isStandard);
        return defaultRanges;
    }
}
