package app.media2;

/**
 * A plain four-slot holder: kind says what primary, secondary and tertiary hold. The compress job
 * (kind 13) hands its conversion callback, its callback and the output file through it.
 */
public final class DispatchHolder {
    public final int kind;
    public final Object primary;
    public Object secondary;
    public Object tertiary;

    public DispatchHolder(
            int kind,
            Object primary,
            Object secondary,
            Object tertiary
    ) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
