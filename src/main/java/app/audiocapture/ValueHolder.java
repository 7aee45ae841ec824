package app.audiocapture;

/**
 * Holds one value in a final field; null is accepted as given.
 */
public final class ValueHolder extends BaseHolder {
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
