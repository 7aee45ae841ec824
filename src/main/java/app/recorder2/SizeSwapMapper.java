/*
 * Maps a size pair to Integer values and swaps the two when $swap is true. For example, (1920,
 * 1080) becomes (1080, 1920) with swap and stays (1920, 1080) without it.
 */
package app.recorder2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class SizeSwapMapper implements Function1 {
    public final boolean $swap;

    public SizeSwapMapper(boolean z) {
        this.$swap = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        return this.$swap ? new Pair(Integer.valueOf(intValue2), Integer.valueOf(intValue)) : new Pair(Integer.valueOf(intValue), Integer.valueOf(intValue2));
    }
}
