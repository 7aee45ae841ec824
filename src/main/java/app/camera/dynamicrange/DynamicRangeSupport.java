/*
 * The contract for reporting a camera's dynamic ranges: its platform profiles object, the ranges
 * it supports, and the constraint ranges that go with a given range.
 */
package app.camera.dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.camera.core.DynamicRange;

import java.util.Set;

public interface DynamicRangeSupport {
    DynamicRangeProfiles getDynamicRangeProfiles();

    Set getSupportedDynamicRanges();

    Set getConstraintRanges(DynamicRange range);
}
