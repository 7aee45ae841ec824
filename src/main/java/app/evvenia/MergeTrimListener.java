/*
 * Callback contract reporting a reset, an int position and a boolean enabled state.
 */
package app.evvenia;

public interface MergeTrimListener {
    void onReset();

    void onPositionChanged(int position);

    void onEnabledChanged(boolean enabled);
}
