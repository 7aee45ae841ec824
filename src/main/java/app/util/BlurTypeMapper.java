package app.util;

/**
 * Maps a BrushModel brush type (1 solid, 2 neon, 3 inner, 4 blur, 5 default) to the blur mask
 * filter it uses: 0 SOLID, 1 OUTER, 2 INNER, 3 NORMAL; -1 for a plain stroke.
 */
public final class BlurTypeMapper {
    public static int ordinal(int brushType) {
        return brushType >= 1 && brushType <= 4 ? brushType - 1 : -1;
    }
}
