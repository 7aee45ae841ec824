package app.brush1;

/**
 * The round pen used as an eraser: BrushManager gives its paint the CLEAR transfer mode.
 */
public final class EraserBrush extends LineBrush {

    public EraserBrush(int length, int lengthMax) {
        super(length, lengthMax);
    }

}
