package app.holder;

/**
 * Holds one value for the dialog or listener that kind names: the inflated root of the progress
 * dialog, the screen of the discard dialog.
 */
public final class DecorViewWrapper {
    public final Object value;
    public final int kind;

    public DecorViewWrapper(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
