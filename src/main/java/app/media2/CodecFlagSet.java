/*
 * Builds, once when the class loads, a fixed set of integer codec type values whose members depend
 * on the device's Android API level, and holds no other state.
 */
package app.media2;

import android.os.Build;

import com.google.common.collect.ImmutableSet;

public abstract class CodecFlagSet {

    // From API level 32 on, the set holds more values.
    public static final ImmutableSet<Integer> CODEC_TYPES;

    static {
        // Build.VERSION.SDK_INT is read only here, in the static initializer, so the chosen set
        // stays the same for the process's lifetime.
        if (Build.VERSION.SDK_INT < 32) {
            // ImmutableSet.of keeps the repeated 4 only once, so this set has four members: 4, 12,
            // 252 and 6396.
            CODEC_TYPES =
                    ImmutableSet.of(4, 12, 252, 6396, 4);
        } else {
            // The six leading values plus the twelve in the array, passed through
            // ImmutableSet.of's varargs overload, give eighteen distinct members.
            CODEC_TYPES =
                    ImmutableSet.of(
                            12, 252, 6396, 4,
                            3145980,
                            82172,
                            new Integer[]{
                                    737532,
                                    9126140,
                                    33904892,
                                    202070268,
                                    744444,
                                    67108860,
                                    743676,
                                    3152124,
                                    88316,
                                    81980,
                                    205215996,
                                    3890172});
        }
    }
}
