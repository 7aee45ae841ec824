package app.util5;

/**
 * Two callbacks: one for a text message, one for a change of two boolean flags.
 */
public interface ViewCallbacks {
  void onMessage(final String str);
  void onStateChanged(final boolean b, final boolean b2);
  /** The product load has ended (the pop-up paywall's hook of that name); the screen reads the cached details. */
  default void onProductsLoaded() {
  }
}
