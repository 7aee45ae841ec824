/*
 * Supplies the brush's seven preset colours as ARGB ints, black first.
 */
package brush;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * Preset colours of the screenshot brush.
 */
public final class BrushColors {
    /**
     * Each call builds a new fixed-size list, so add or remove throws.
     */
    public static List<Integer> defaults() {
        return Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA);
    }
}
