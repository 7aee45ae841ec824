/*
 * Immutable holder that carries one Activity reference to whoever receives it.
 */
package app.activity;

import android.app.Activity;

public final class ActivityHolder {
  public final Activity activity;
  public ActivityHolder(Activity activity) {
    super();
    this.activity = activity;
  }
}
