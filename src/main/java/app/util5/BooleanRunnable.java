/*
 * Defers one call of a Kotlin single-argument function with a boolean fixed at construction until
 * something runs this Runnable, such as a handler or a view post.
 */
package app.util5;

/**
 * Passes value to callback.invoke when run.
 */
public final class BooleanRunnable implements Runnable {
  /**
   * Any int is accepted; 0 and 1 have their own branches and every other value goes to the default
   * branch.
   */
  public final int kind;
  public final kotlin.jvm.functions.Function1 callback;
  public final boolean value;


  public BooleanRunnable(kotlin.jvm.functions.Function1 callback, boolean value, int kind) {
    super();
    this.kind = kind;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public void run() {
    // Copied to locals so each branch reads the values set by the constructor.
    final kotlin.jvm.functions.Function1 callback = this.callback;
    final boolean value = this.value;
    // Every kind takes the same path: value is boxed and passed to callback.invoke.
    switch (kind) {
      case 0 -> {
        {
          // The cast boxes the primitive, since Function1.invoke takes an Object.
          Boolean boxed = (Boolean) value;
          callback.invoke(boxed);
        }
      }
      case 1 -> {
        {
          Boolean boxed = (Boolean) value;
          callback.invoke(boxed);
        }
      }
      default -> {
        {
          Boolean boxed = (Boolean) value;
          callback.invoke(boxed);
        }
      }
    }
  }
}
