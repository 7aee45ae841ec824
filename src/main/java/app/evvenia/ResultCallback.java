package app.evvenia;

/**
 * Callback receiving a boolean result.
 */
public interface ResultCallback {
    /**
     * The parameter is a boxed Boolean, so its type permits null.
     */
    void onResult(Boolean success);
}
