/*
 * Two lookup tables, filled once in the static initializer, map camera2 dynamic-range profile
 * values (Longs) to CameraX DynamicRange values and back. findSupportedProfile uses the reverse
 * table to choose the first profile of a range that a device supports. Each Dolby Vision range
 * maps to four profiles; every other range maps to one.
 */
package app.camera.dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.camera.core.DynamicRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class DynamicRangeProfileMap {
    /**
     * Many-to-one: each profile value points to exactly one range.
     */
    public static final HashMap profileToRange = new HashMap();
    /**
     * One-to-many: each list's order is the order in which findSupportedProfile tries that range's
     * profiles.
     */
    public static final HashMap rangeToProfiles;

    static {
        HashMap hashMap = new HashMap();
        rangeToProfiles = hashMap;
        Long l_1 = 1L;
        DynamicRange range = DynamicRange.SDR;
        profileToRange.put(l_1, range);
        hashMap.put(range, Collections.singletonList(l_1));
        Long l_2 = 2L;
        profileToRange.put(l_2, DynamicRange.HLG_10_BIT);
        // The key is read back from the entry just stored, so it is HLG_10_BIT.
        rangeToProfiles.put((DynamicRange) profileToRange.get(l_2), Collections.singletonList(l_2));
        Long l_3 = 4L;
        DynamicRange range_2 = DynamicRange.HDR10_10_BIT;
        profileToRange.put(l_3, range_2);
        rangeToProfiles.put(range_2, Collections.singletonList(l_3));
        Long l_4 = 8L;
        DynamicRange range_3 = DynamicRange.HDR10_PLUS_10_BIT;
        profileToRange.put(l_4, range_3);
        rangeToProfiles.put(range_3, Collections.singletonList(l_4));
        // This fixed-size list is stored directly as the map value, and its order sets the
        // preference. If a device supports both 16 and 128, the result for DOLBY_VISION_10_BIT is
        // 128, because 128 comes first.
        List<Long> list = Arrays.asList(64L, 128L, 16L, 32L);
        DynamicRange range_4 = DynamicRange.DOLBY_VISION_10_BIT;
        for (Long l : list) {
            profileToRange.put(l, range_4);
        }
        rangeToProfiles.put(range_4, list);
        List<Long> list2 = Arrays.asList(1024L, 2048L, 256L, 512L);
        DynamicRange range_5 = DynamicRange.DOLBY_VISION_8_BIT;
        for (Long l : list2) {
            profileToRange.put(l, range_5);
        }
        rangeToProfiles.put(range_5, list2);
    }

    /**
     * Returns null when the range has no entry in the table or none of its profiles is supported.
     * profiles is only read when the range is known, so a null profiles argument with an unknown
     * range still returns null.
     */
    public static Long findSupportedProfile(DynamicRange range, DynamicRangeProfiles profiles) {
        List<Long> profiles2 = (List) rangeToProfiles.get(range);
        if (profiles2 != null) {
            Set<Long> profileSet = profiles.getSupportedProfiles();
            for (Long profile : profiles2) {
                if (profileSet.contains(profile)) {
                    return profile;
                }
            }
        }
        return null;
    }
}
