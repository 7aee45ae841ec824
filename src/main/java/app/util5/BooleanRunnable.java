package app.util5;

/**
 * Passes value to callback.a when run.
 */
public final class BooleanRunnable implements Runnable {
  public final int kind;
  public final eb.l callback;
  public final boolean value;


  public BooleanRunnable(eb.l callback, boolean value, int kind) {
    super();
    this.kind = kind;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public void run() {
    final eb.l callback = this.callback;
    final boolean value = this.value;
    // Every kind takes the same path: value is boxed and passed to callback.a.
    switch (kind) {
      case 0 -> {
        {
          Boolean boxed = (Boolean) value;
          callback.a(boxed);
        }
      }
      case 1 -> {
        {
          Boolean boxed = (Boolean) value;
          callback.a(boxed);
        }
      }
      default -> {
        {
          Boolean boxed = (Boolean) value;
          callback.a(boxed);
        }
      }
    }
  }
}
