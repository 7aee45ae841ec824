package crop;

/**
 * The four edges of the crop window, in view pixels. The coordinates live on the constants, so
 * there is one crop window at a time.
 */
public enum CropEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    public float coordinate;

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }
}
