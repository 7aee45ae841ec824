/*
 * A BaseHolder subclass that only stores one final value.
 */
package app.audiocapture;

public final class ValueHolder<T> extends BaseHolder<T> {
  public final T value;

  public ValueHolder(T value) {
    this.value = value;
  }
}
