/*
 * A DynamicRangeSupport backed by a platform DynamicRangeProfiles object. It turns the profile
 * sets the device reports into CameraX DynamicRange sets through DynamicRangeProfileMap.
 * getConstraintRanges first finds a device-supported profile for the requested range, then
 * converts that profile's capture-request constraints.
 */
package app.camera.dynamicrange;

import androidx.core.util.Preconditions;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.camera.core.DynamicRange;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DynamicRangeProfilesSupport implements DynamicRangeSupport {
    public final DynamicRangeProfiles profiles;

    @Override
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        return this.profiles;
    }

    /**
     * The argument is cast here, so anything that is not a DynamicRangeProfiles fails with
     * ClassCastException at construction.
     */
    public DynamicRangeProfilesSupport(Object profiles) {
        this.profiles = (DynamicRangeProfiles) profiles;
    }

    /**
     * Profiles that share a range collapse into one entry; for example, 16 and 64 both give
     * DOLBY_VISION_10_BIT. A profile with no entry in the table fails checkNotNull. Empty input
     * returns the shared empty set.
     */
    public static Set toDynamicRanges(Set profileSet) {
        if (!profileSet.isEmpty()) {
            HashSet hashSet = new HashSet(profileSet.size());
            for (Long profile : (Set<Long>) profileSet) {
                long value = profile;
                DynamicRange dynamicRange = (DynamicRange) DynamicRangeProfileMap.profileToRange.get(profile);
                Preconditions.checkNotNull(dynamicRange, "Dynamic range profile cannot be converted to a DynamicRange object: " + value);
                hashSet.add(dynamicRange);
            }
            return Collections.unmodifiableSet(hashSet);
        }
        return Collections.EMPTY_SET;
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        DynamicRangeProfiles dynamicRangeProfiles = this.profiles;
        return toDynamicRanges(dynamicRangeProfiles.getSupportedProfiles());
    }

    @Override
    public final Set getConstraintRanges(DynamicRange range) {
        DynamicRangeProfiles dynamicRangeProfiles = this.profiles;
        Long supportedProfile = DynamicRangeProfileMap.findSupportedProfile(range, dynamicRangeProfiles);
        boolean z = supportedProfile != null;
        // An unsupported range throws IllegalArgumentException here, so the null Long is never
        // unboxed in the call below.
        Preconditions.checkArgument(z, "DynamicRange is not supported: " + range);
        return toDynamicRanges(dynamicRangeProfiles.getProfileCaptureRequestConstraints(supportedProfile));
    }
}
